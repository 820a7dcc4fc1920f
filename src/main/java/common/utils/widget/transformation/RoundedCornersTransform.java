package common.utils.widget.transformation;

/** Rounds an image's corners by the radius (px). */
public class RoundedCornersTransform extends RoundTransformation {
    public RoundedCornersTransform(int radius) {
        super(radius);
    }
}
