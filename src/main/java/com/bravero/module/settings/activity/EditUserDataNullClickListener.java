/*
 * Click listener that forwards each click and its view to EditUserDataActivity.onNullClick for the
 * activity given to create. It holds only that reference and adds no logic of its own.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class EditUserDataNullClickListener implements View.OnClickListener {

    private final EditUserDataActivity activity;

    private EditUserDataNullClickListener(EditUserDataActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditUserDataActivity activity) {
        return new EditUserDataNullClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        EditUserDataActivity.onNullClick(activity, v);
    }
}
