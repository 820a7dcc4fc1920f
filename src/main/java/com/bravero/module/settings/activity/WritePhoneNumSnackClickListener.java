/*
 * View click listener bound to one WritePhoneNumActivity. Each click passes that activity and the
 * clicked view to the static _lambda$initSnackBtnStatus$2.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class WritePhoneNumSnackClickListener implements View.OnClickListener {

    private final WritePhoneNumActivity activity;

    private WritePhoneNumSnackClickListener(WritePhoneNumActivity activity) {
        this.activity = activity;
    }

    /**
     * Every call creates a new listener, because the constructor is private.
     */
    public static View.OnClickListener create(WritePhoneNumActivity activity) {
        return new WritePhoneNumSnackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        WritePhoneNumActivity._lambda$initSnackBtnStatus$2(activity, view);
    }
}
