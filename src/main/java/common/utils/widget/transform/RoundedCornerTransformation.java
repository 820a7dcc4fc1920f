package common.utils.widget.transform;

import common.utils.widget.transformation.RoundTransformation;

/** Rounds an image's corners by the radius (px). */
public class RoundedCornerTransformation extends RoundTransformation {
    public RoundedCornerTransformation(int radius) {
        super(radius);
    }
}
