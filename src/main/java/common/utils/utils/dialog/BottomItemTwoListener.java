/*
 * Click handler for the second item of the bottom menu. It notifies the caller's
 * BottomDialogListener and then dismisses the dialog.
 */
package common.utils.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 底部弹窗Item 2 监听
 */
final class BottomItemTwoListener implements View.OnClickListener {
    private final DialogUtils.BottomDialogListener listener;
    private final Dialog bottomDialog;

    private BottomItemTwoListener(DialogUtils.BottomDialogListener listener, Dialog bottomDialog) {
        this.listener = listener;
        this.bottomDialog = bottomDialog;
    }

    public static View.OnClickListener create(DialogUtils.BottomDialogListener listener, Dialog bottomDialog) {
        return new BottomItemTwoListener(listener, bottomDialog);
    }

    @Override
    public void onClick(View view) {
        // The listener must be non-null, since it is called unchecked; dismissal happens only
        // after onItemTwo returns.
        listener.onItemTwo();
        bottomDialog.dismiss();
    }
}
