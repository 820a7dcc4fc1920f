/*
 * RxJava Action1 bound to one AccountManagementActivity. It passes that activity and each emitted
 * value to the static _lambda$updateWeMediaChannel$1.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class AccountManagementWeMediaChannelAction implements Action1 {

    private final AccountManagementActivity activity;

    private AccountManagementWeMediaChannelAction(AccountManagementActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(AccountManagementActivity activity) {
        return new AccountManagementWeMediaChannelAction(activity);
    }

    /**
     * Nothing is cast here, so null or a value of any type goes straight to the activity method.
     */
    @Override
    public void call(Object object) {
        AccountManagementActivity._lambda$updateWeMediaChannel$1(activity, object);
    }
}
