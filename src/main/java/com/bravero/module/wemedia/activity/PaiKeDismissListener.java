/*
 * Dialog dismiss listener tied to one PaiKeActivity; each dismissal is routed to the static
 * PaiKeActivity.handleDismiss together with the dismissed dialog.
 */
package com.bravero.module.wemedia.activity;

import android.content.DialogInterface;

final class PaiKeDismissListener implements DialogInterface.OnDismissListener {
    private final PaiKeActivity activity;

    private PaiKeDismissListener(PaiKeActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(PaiKeActivity activity) {
        return new PaiKeDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The activity is passed explicitly because handleDismiss is static and has no instance of
        // its own.
        PaiKeActivity.handleDismiss(activity, dialog);
    }
}
