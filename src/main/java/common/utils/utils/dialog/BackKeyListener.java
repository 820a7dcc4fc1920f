/*
 * Sends a released Back key to the negative button's current click listener. That is
 * NegativeClickListener by default, or whatever setNegativeListener installed later.
 */
package common.utils.utils.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 通用型对话框事件类(返回按钮触发事件)
 */
final class BackKeyListener implements DialogInterface.OnKeyListener {
    private final ConfirmDialog dialog;

    private BackKeyListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public static DialogInterface.OnKeyListener create(ConfirmDialog dialog) {
        return new BackKeyListener(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the key release is handled; the key press falls through unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.negativeButton.performClick();
            // Returning true consumes the release, so the dialog's own Back handling does not also
            // act on it.
            return true;
        }
        return false;
    }
}
