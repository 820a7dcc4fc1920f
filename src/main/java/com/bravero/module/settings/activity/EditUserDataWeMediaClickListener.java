/*
 * Click listener that forwards each click and the clicked view to
 * EditUserDataActivity.onWeMediaClick for the activity given to create. The private constructor
 * leaves create as the only factory.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class EditUserDataWeMediaClickListener implements View.OnClickListener {

    private final EditUserDataActivity activity;

    private EditUserDataWeMediaClickListener(EditUserDataActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditUserDataActivity activity) {
        return new EditUserDataWeMediaClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        EditUserDataActivity.onWeMediaClick(activity, v);
    }
}
