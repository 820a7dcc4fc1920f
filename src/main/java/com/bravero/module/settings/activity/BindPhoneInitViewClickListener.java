package com.bravero.module.settings.activity;

import android.view.View;

/**
 * Routes clicks to the static onCloseClick. The final field keeps the activity reachable
 * while the view holds this listener.
 */
final class BindPhoneInitViewClickListener implements View.OnClickListener {

    private final BindPhoneActivity activity;

    private BindPhoneInitViewClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BindPhoneActivity activity) {
        return new BindPhoneInitViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        BindPhoneActivity.onCloseClick(activity, view);
    }
}
