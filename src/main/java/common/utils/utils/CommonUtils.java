package common.utils.utils;

import android.content.Context;

/** The avatar placeholder and the signed-in user's pages (ActivityUtil). */
public class CommonUtils {

    public static int getPlaceholder(Context context) {
        return ActivityUtil.getPlaceholder(context);
    }

    /** Opens the page after filling its two %s with the user's uid and token. */
    public static void openAuth(Context context, String urlFormat) {
        ActivityUtil.openUrlWithToken(context, urlFormat);
    }
}
