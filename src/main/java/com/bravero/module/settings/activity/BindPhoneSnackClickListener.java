/*
 * Forwards each click, with its view, to BindPhoneActivity.onSnackClick for the activity fixed at
 * creation. The private constructor makes create the sole factory.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class BindPhoneSnackClickListener implements View.OnClickListener {

    private final BindPhoneActivity activity;

    private BindPhoneSnackClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BindPhoneActivity activity) {
        return new BindPhoneSnackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        BindPhoneActivity.onSnackClick(activity, v);
    }
}
