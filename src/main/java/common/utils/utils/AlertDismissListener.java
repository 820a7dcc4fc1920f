/*
 * Clears the controller's showing flag whenever its dialog is dismissed, whether the close button
 * or a charge-service callback caused it.
 */
package common.utils.utils;

import android.content.DialogInterface;

final class AlertDismissListener implements DialogInterface.OnDismissListener {

    private final AlertDialogController owner;

    private AlertDismissListener(AlertDialogController owner) {
        this.owner = owner;
    }

    public static DialogInterface.OnDismissListener create(AlertDialogController owner) {
        return new AlertDismissListener(owner);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.showing = false;
    }
}
