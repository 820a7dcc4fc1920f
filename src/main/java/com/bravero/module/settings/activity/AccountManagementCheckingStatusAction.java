/*
 * RxJava Action1 bound to one AccountManagementActivity. It passes that activity and each emitted
 * value to the static _lambda$getCheckingStatus$4.
 */
package com.bravero.module.settings.activity;

import com.bravero.module.settings.model.CheckingStatusResult;

import rx.functions.Action1;

final class AccountManagementCheckingStatusAction implements Action1 {

    private final AccountManagementActivity activity;

    private AccountManagementCheckingStatusAction(AccountManagementActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AccountManagementActivity activity) {
        return new AccountManagementCheckingStatusAction(activity);
    }

    /**
     * The value is cast to CheckingStatusResult before the call, so any other type throws
     * ClassCastException and the activity method never runs.
     */
    @Override
    public void call(Object object) {
        AccountManagementActivity._lambda$getCheckingStatus$4(activity, (CheckingStatusResult) object);
    }
}
