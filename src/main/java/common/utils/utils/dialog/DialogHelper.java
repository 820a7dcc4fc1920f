package common.utils.utils.dialog;

import android.content.Context;
import android.view.View;

/** A dialog with two buttons (DialogUtils.showTwoButtonDialog). */
public class DialogHelper {

    public static void showDialog(Context context, String title, String content,
                                  String positiveContent, View.OnClickListener positiveListener,
                                  String negativeContent, View.OnClickListener negativeListener) {
        DialogUtils.showTwoButtonDialog(context, title, content, positiveContent, positiveListener,
                negativeContent, negativeListener);
    }
}
