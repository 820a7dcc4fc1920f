/*
 * Click listener that passes each click and the clicked view to
 * EditUserDataActivity.onCheckingClick, using the activity fixed when create built it. The private
 * constructor makes create the only factory.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class EditUserDataCheckingClickListener implements View.OnClickListener {

    private final EditUserDataActivity activity;

    private EditUserDataCheckingClickListener(EditUserDataActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditUserDataActivity activity) {
        return new EditUserDataCheckingClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        EditUserDataActivity.onCheckingClick(activity, v);
    }
}
