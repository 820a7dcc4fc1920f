package common.utils.utils.dialog;

import android.content.Context;
import android.view.View;

/** A confirm dialog with two buttons (DialogUtils.showTwoButtonDialog). */
public class DialogUtil {

    public static void showConfirmDialog(Context context, String title, String content,
                                         String positiveContent, View.OnClickListener positiveListener,
                                         String negativeContent, View.OnClickListener negativeListener) {
        DialogUtils.showTwoButtonDialog(context, title, content, positiveContent, positiveListener,
                negativeContent, negativeListener);
    }
}
