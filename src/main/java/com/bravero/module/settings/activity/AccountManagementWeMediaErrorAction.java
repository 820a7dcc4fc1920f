/*
 * Shared Action1 that casts its argument to Throwable and passes it to the static
 * AccountManagementActivity._lambda$updateWeMediaChannel$2. It holds no activity, so one instance
 * serves every caller.
 */
package com.bravero.module.settings.activity;

import rx.functions.Action1;

final class AccountManagementWeMediaErrorAction implements Action1 {

    private static final AccountManagementWeMediaErrorAction INSTANCE = new AccountManagementWeMediaErrorAction();

    private AccountManagementWeMediaErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        AccountManagementActivity._lambda$updateWeMediaChannel$2((Throwable) object);
    }
}
