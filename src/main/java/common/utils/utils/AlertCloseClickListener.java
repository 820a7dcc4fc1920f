package common.utils.utils;

import android.view.View;

/**
 * Handles the close button: both charge listeners are removed, and dismissing goes through
 * AlertDismissListener, which resets showing.
 */
final class AlertCloseClickListener implements View.OnClickListener {

    private final AlertDialogController owner;

    private AlertCloseClickListener(AlertDialogController owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(AlertDialogController owner) {
        return new AlertCloseClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.unregisterListeners();
        owner.dialog.dismiss();
    }
}
