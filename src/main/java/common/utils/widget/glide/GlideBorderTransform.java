package common.utils.widget.glide;

import common.utils.widget.transform.BorderTransformation;

/** Crops an image to a circle with a ring of the border color and width (px). */
public class GlideBorderTransform extends BorderTransformation {
    public GlideBorderTransform(int borderColor, int borderWidth) {
        super(borderColor, borderWidth);
    }
}
