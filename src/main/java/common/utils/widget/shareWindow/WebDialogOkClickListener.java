/*
 * A click listener bound to one WebShareDialog and wired to its ok button; a click dismisses the
 * dialog, and WebShareDialog.dismiss destroys the WebView first.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class WebDialogOkClickListener implements View.OnClickListener {
    private final WebShareDialog dialog;

    private WebDialogOkClickListener(final WebShareDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(final WebShareDialog dialog) {
        return new WebDialogOkClickListener(dialog);
    }

    @Override
    public void onClick(
            final View v
    ) {
        dialog.dismiss();
    }
}
