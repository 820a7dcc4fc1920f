/*
 * Func1 that casts a response to common.utils.model.ModelBase and returns whatever
 * AccountManagementActivity._lambda$getCheckingStatus$3 makes of it. It has no state, so one
 * shared instance is returned by getInstance.
 */
package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;
import rx.functions.Func1;

final class AccountManagementCheckingStatusMapper implements Func1 {

    private static final AccountManagementCheckingStatusMapper INSTANCE = new AccountManagementCheckingStatusMapper();

    private AccountManagementCheckingStatusMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return AccountManagementActivity._lambda$getCheckingStatus$3((ModelBase) object);
    }
}
