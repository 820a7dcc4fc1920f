/*
 * Dialog dismiss listener bound to one PaiKeActivity that routes each dismissal to the static
 * PaiKeActivity.handleSecondDismiss, a separate handler from the one PaiKeDismissListener uses.
 */
package com.bravero.module.wemedia.activity;

import android.content.DialogInterface;

final class PaiKeSecondDismissListener implements DialogInterface.OnDismissListener {
    private final PaiKeActivity activity;

    private PaiKeSecondDismissListener(PaiKeActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(PaiKeActivity activity) {
        return new PaiKeSecondDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both the activity and the dismissed dialog are handed over because the target method is
        // static.
        PaiKeActivity.handleSecondDismiss(activity, dialog);
    }
}
