/*
 * Action1 that keeps the same activity and ProgressDialog pair as
 * AccountManagementUpdateUserAction. It passes both, with the received Throwable, to the static
 * _lambda$updateUserInfo$7.
 */
package com.bravero.module.settings.activity;

import android.app.ProgressDialog;

import rx.functions.Action1;

final class AccountManagementUpdateUserErrorAction implements Action1 {

    private final AccountManagementActivity activity;
    private final ProgressDialog dialog;

    private AccountManagementUpdateUserErrorAction(AccountManagementActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static Action1 create(AccountManagementActivity activity, ProgressDialog dialog) {
        return new AccountManagementUpdateUserErrorAction(activity, dialog);
    }

    /**
     * The argument is cast to Throwable first, so a value of any other type throws
     * ClassCastException before the activity method is reached.
     */
    @Override
    public void call(Object object) {
        AccountManagementActivity._lambda$updateUserInfo$7(activity, dialog, (Throwable) object);
    }
}
