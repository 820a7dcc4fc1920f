/*
 * Default negative-button handler for ConfirmDialog; a click only dismisses the dialog.
 */
package common.utils.utils.dialog;

import android.view.View;

/**
 * 取消按钮的监听器
 */
final class NegativeClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;

    private NegativeClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ConfirmDialog dialog) {
        return new NegativeClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        // Back also ends here while this handler is installed, since BackKeyListener clicks the
        // negative button.
        dialog.dismiss();
    }
}
