package common.utils;

import android.content.DialogInterface;

/**
 * Dialog button handler. It forwards the dialog and the clicked button index to the URL-loading
 * callback object it was created from.
 */
final class UrlDialogClickListener implements DialogInterface.OnClickListener {
    private final CommonWebViewActivity$1$1 outer;

    private UrlDialogClickListener(final CommonWebViewActivity$1$1 outer) {
        this.outer = outer;
    }

    public static DialogInterface.OnClickListener create(final CommonWebViewActivity$1$1 outer) {
        return new UrlDialogClickListener(outer);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        CommonWebViewActivity$1$1._lambda$shouldOverrideUrlLoading$0(this.outer, dialogInterface, n);
    }
}
