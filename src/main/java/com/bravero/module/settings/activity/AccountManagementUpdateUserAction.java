package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

import d.c.c_2;

/**
 * Passes the result uncast, together with the activity and the ProgressDialog fixed at creation,
 * to _lambda$updateUserInfo$6.
 */
final class AccountManagementUpdateUserAction implements c_2 {

    private final AccountManagementActivity activity;
    private final ProgressDialog dialog;

    private AccountManagementUpdateUserAction(AccountManagementActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static c_2 create(AccountManagementActivity activity, ProgressDialog dialog) {
        return new AccountManagementUpdateUserAction(activity, dialog);
    }

    @Override
    public void call(Object object) {
        AccountManagementActivity._lambda$updateUserInfo$6(activity, dialog, object);
    }
}
