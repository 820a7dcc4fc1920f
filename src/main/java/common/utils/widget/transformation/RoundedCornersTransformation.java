package common.utils.widget.transformation;

/** Rounds an image's corners by the radius (px). */
public class RoundedCornersTransformation extends RoundTransformation {
    public RoundedCornersTransformation(int radius) {
        super(radius);
    }
}
