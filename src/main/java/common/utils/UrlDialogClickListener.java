package common.utils;

import android.content.DialogInterface;

/**
 * Dialog button handler. It forwards the dialog and the clicked button index, with the screen it
 * was created for, to the page that installs the payment app.
 */
final class UrlDialogClickListener implements DialogInterface.OnClickListener {
    private final CommonWebViewActivity outer;

    private UrlDialogClickListener(final CommonWebViewActivity outer) {
        this.outer = outer;
    }

    public static DialogInterface.OnClickListener create(final CommonWebViewActivity outer) {
        return new UrlDialogClickListener(outer);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        CommonWebViewActivity.openAlipayDownload(this.outer, dialogInterface, n);
    }
}
