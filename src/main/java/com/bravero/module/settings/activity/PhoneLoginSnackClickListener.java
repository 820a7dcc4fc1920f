/*
 * Click listener bound to one PhoneLoginActivity. create wraps the activity, and each click passes
 * that activity and the clicked view to the static
 * PhoneLoginActivity._lambda$initSnackBtnStatus$1.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class PhoneLoginSnackClickListener implements View.OnClickListener {
    private final PhoneLoginActivity activity;

    private PhoneLoginSnackClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PhoneLoginActivity activity) {
        return new PhoneLoginSnackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        PhoneLoginActivity._lambda$initSnackBtnStatus$1(activity, view);
    }
}
