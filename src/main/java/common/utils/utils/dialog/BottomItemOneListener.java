/*
 * Click handler for the first item of the bottom menu. It notifies the caller's
 * BottomDialogListener and then dismisses the dialog.
 */
package common.utils.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 底部弹窗Item 1 监听
 */
final class BottomItemOneListener implements View.OnClickListener {
    private final DialogUtils.BottomDialogListener listener;
    private final Dialog bottomDialog;

    private BottomItemOneListener(DialogUtils.BottomDialogListener listener, Dialog bottomDialog) {
        this.listener = listener;
        this.bottomDialog = bottomDialog;
    }

    public static View.OnClickListener create(DialogUtils.BottomDialogListener listener, Dialog bottomDialog) {
        return new BottomItemOneListener(listener, bottomDialog);
    }

    @Override
    public void onClick(View view) {
        // The listener is called without a null check, so it must be non-null; the dialog is still
        // showing while onItemOne runs.
        listener.onItemOne();
        bottomDialog.dismiss();
    }
}
