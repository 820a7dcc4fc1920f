package common.utils.widget.glide;

import common.utils.widget.transformation.RoundTransformation;

/** Rounds an image's corners by the radius (px). */
public class GlideRoundTransform extends RoundTransformation {
    public GlideRoundTransform(int radius) {
        super(radius);
    }
}
