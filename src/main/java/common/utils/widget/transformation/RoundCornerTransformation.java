package common.utils.widget.transformation;

/** Rounds an image's corners by the radius (px). */
public class RoundCornerTransformation extends RoundTransformation {
    public RoundCornerTransformation(int radius) {
        super(radius);
    }
}
