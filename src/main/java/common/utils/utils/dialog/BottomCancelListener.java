/*
 * Click handler for the Cancel entry of the bottom menu built by DialogUtils.showBottomDialog; it
 * only dismisses the dialog.
 */
package common.utils.utils.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * 底部弹窗Cancel 监听
 */
final class BottomCancelListener implements View.OnClickListener {
    private final Dialog bottomDialog;

    private BottomCancelListener(Dialog bottomDialog) {
        this.bottomDialog = bottomDialog;
    }

    public static View.OnClickListener create(Dialog bottomDialog) {
        return new BottomCancelListener(bottomDialog);
    }

    @Override
    public void onClick(View view) {
        // No callback is invoked, so the caller's BottomDialogListener is not told about a cancel.
        bottomDialog.dismiss();
    }
}
