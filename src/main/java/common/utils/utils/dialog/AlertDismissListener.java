/*
 * Wraps a button listener for AlertDialog2. Each click dismisses the dialog and then, if a
 * listener was given, passes the click on to it.
 */
package common.utils.utils.dialog;

import android.view.View;

/**
 * 按钮的监听器
 */
final class AlertDismissListener implements View.OnClickListener {
    private final AlertDialog2 dialog;
    private final View.OnClickListener listener;

    private AlertDismissListener(AlertDialog2 dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public static View.OnClickListener create(AlertDialog2 dialog, View.OnClickListener listener) {
        return new AlertDismissListener(dialog, listener);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes first, so a null listener still closes the dialog.
        dialog.dismiss();
        if (listener != null)
            listener.onClick(v);
    }
}
