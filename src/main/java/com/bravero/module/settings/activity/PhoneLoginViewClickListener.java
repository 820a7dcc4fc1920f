/*
 * Click listener bound to one PhoneLoginActivity. create wraps the activity, and each click passes
 * that activity and the clicked view to the static PhoneLoginActivity._lambda$initView$0.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class PhoneLoginViewClickListener implements View.OnClickListener {
    private final PhoneLoginActivity activity;

    private PhoneLoginViewClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PhoneLoginActivity activity) {
        return new PhoneLoginViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        PhoneLoginActivity._lambda$initView$0(activity, view);
    }
}
