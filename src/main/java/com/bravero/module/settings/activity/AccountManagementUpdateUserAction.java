/*
 * RxJava Action1 that keeps an AccountManagementActivity and a ProgressDialog together. It passes
 * both, with each emitted value, to the static _lambda$updateUserInfo$6.
 */
package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

import rx.functions.Action1;

final class AccountManagementUpdateUserAction implements Action1 {

    private final AccountManagementActivity activity;
    private final ProgressDialog dialog;

    private AccountManagementUpdateUserAction(AccountManagementActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static Action1 create(AccountManagementActivity activity, ProgressDialog dialog) {
        return new AccountManagementUpdateUserAction(activity, dialog);
    }

    /**
     * No cast happens here, so a value of any type, or null, reaches the activity method
     * unchanged.
     */
    @Override
    public void call(Object object) {
        AccountManagementActivity._lambda$updateUserInfo$6(activity, dialog, object);
    }
}
