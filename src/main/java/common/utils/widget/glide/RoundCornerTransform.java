package common.utils.widget.glide;

import common.utils.widget.transformation.RoundTransformation;

/** Rounds an image's corners by the radius (px). */
public class RoundCornerTransform extends RoundTransformation {
    public RoundCornerTransform(int radius) {
        super(radius);
    }
}
