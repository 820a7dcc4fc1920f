/*
 * Click listener that routes each click and its view to EditUserDataActivity.onToolbarClick, with
 * the activity captured at creation. Construction goes only through create.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class EditUserDataToolbarClickListener implements View.OnClickListener {

    private final EditUserDataActivity activity;

    private EditUserDataToolbarClickListener(EditUserDataActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(EditUserDataActivity activity) {
        return new EditUserDataToolbarClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        EditUserDataActivity.onToolbarClick(activity, v);
    }
}
