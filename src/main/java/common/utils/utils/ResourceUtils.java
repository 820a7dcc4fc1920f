package common.utils.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/** Resource values. */
public class ResourceUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
