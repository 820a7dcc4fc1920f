/*
 * A click listener bound to one WebShareDialog and wired to its close icon; a click calls that
 * dialog's dismiss, which tears down the WebView before closing.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class WebDialogCloseClickListener implements View.OnClickListener {
    private final WebShareDialog dialog;

    private WebDialogCloseClickListener(final WebShareDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(final WebShareDialog dialog) {
        return new WebDialogCloseClickListener(dialog);
    }

    @Override
    public void onClick(
            final View v
    ) {
        dialog.dismiss();
    }
}
