/*
 * Default positive-button handler for ConfirmDialog; a click only dismisses the dialog.
 */
package common.utils.utils.dialog;

import android.view.View;

/**
 * 确定按钮的监听器
 */
final class PositiveClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;

    private PositiveClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(ConfirmDialog dialog) {
        return new PositiveClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        // This stays in effect unless setPositiveListener replaces it; EditDialog callers replace
        // it.
        dialog.dismiss();
    }
}
