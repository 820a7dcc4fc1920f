package common.utils.utils;

import android.content.Context;

/** Puts text on the clipboard (ActivityUtil.copyToClipboard). */
public class ClipboardUtils {

    public static void copy(Context context, String text) {
        ActivityUtil.copyToClipboard(context, text);
    }
}
