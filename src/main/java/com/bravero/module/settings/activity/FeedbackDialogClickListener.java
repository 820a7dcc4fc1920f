/*
 * View click listener tied to one dialog. Each click passes the activity and DialogInterface
 * captured by create, plus the clicked view, to FeedbackActivity.onDialogClick.
 */
package com.bravero.module.settings.activity;

import android.content.DialogInterface;
import android.view.View;

final class FeedbackDialogClickListener implements View.OnClickListener {

    private final FeedbackActivity activity;
    private final DialogInterface dialog;

    private FeedbackDialogClickListener(FeedbackActivity activity, DialogInterface dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(FeedbackActivity activity, DialogInterface dialog) {
        return new FeedbackDialogClickListener(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        // The dialog is fixed at creation, so this listener keeps pointing at that same dialog for
        // as long as the listener is kept.
        FeedbackActivity.onDialogClick(activity, dialog, v);
    }
}
