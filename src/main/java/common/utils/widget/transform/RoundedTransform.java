package common.utils.widget.transform;

import android.content.Context;

import common.utils.widget.transformation.RoundTransformation;

/** Rounds an image's corners by 4 dp. */
public class RoundedTransform extends RoundTransformation {

    public RoundedTransform(Context context) {
        super((int) (4 * context.getResources().getDisplayMetrics().density));
    }
}
