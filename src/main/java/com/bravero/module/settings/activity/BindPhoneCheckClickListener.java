/*
 * Click listener that forwards each click and the clicked view to BindPhoneActivity.onCheckClick,
 * along with the activity captured by create. It keeps no state beyond that reference.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class BindPhoneCheckClickListener implements View.OnClickListener {

    private final BindPhoneActivity activity;

    private BindPhoneCheckClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BindPhoneActivity activity) {
        return new BindPhoneCheckClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        BindPhoneActivity.onCheckClick(activity, v);
    }
}
