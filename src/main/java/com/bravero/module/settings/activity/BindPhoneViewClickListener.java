package com.bravero.module.settings.activity;

import android.view.View;

/**
 * Routes view clicks to BindPhoneActivity.onPassClick with the activity captured at creation and
 * the clicked view.
 */
final class BindPhoneViewClickListener implements View.OnClickListener {

    private final BindPhoneActivity activity;

    private BindPhoneViewClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BindPhoneActivity activity) {
        return new BindPhoneViewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        BindPhoneActivity.onPassClick(activity, v);
    }
}
