/*
 * Click listener that holds both an AskGovActivity and a DialogInterface, fixed at creation; each
 * click passes both, plus the clicked view, to onDialogButtonClick, so an instance serves only the
 * dialog it was built with.
 */
package com.bravero.module.info.activity;

import android.content.DialogInterface;
import android.view.View;

final class AskGovDialogClickListener implements View.OnClickListener {
    private final AskGovActivity activity;
    private final DialogInterface dialog;

    private AskGovDialogClickListener(AskGovActivity activity, DialogInterface ref) {
        this.activity = activity;
        dialog = ref;
    }
    public static View.OnClickListener create(AskGovActivity activity, DialogInterface dialog) {
        return new AskGovDialogClickListener(activity, dialog);
    }
    @Override
    public void onClick(View v) {
        AskGovActivity.onDialogButtonClick(activity, dialog, v);
    }
}
