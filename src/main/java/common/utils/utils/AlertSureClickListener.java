/*
 * Handles the confirm button: it routes the button URL through the controller's openButtonUrl,
 * then logs a click event with that same URL, and it does not dismiss the dialog itself.
 */
package common.utils.utils;

import android.view.View;

import common.utils.utils.logbackup.ActionLogger;

final class AlertSureClickListener implements View.OnClickListener {

    private final AlertDialogController owner;

    private AlertSureClickListener(AlertDialogController owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(AlertDialogController owner) {
        return new AlertSureClickListener(owner);
    }

    @Override
    public void onClick(View v) {
        owner.openButtonUrl();
        ActionLogger.logOpenUrlFunction("@click", "timestore", "timestore", owner.alertInfo.getButton().getOpen_url(), null);
    }
}
