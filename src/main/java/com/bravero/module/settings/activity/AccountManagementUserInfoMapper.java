/*
 * Stateless shared Func1 that casts a response to common.utils.model.ModelBase. It returns the
 * result of the static AccountManagementActivity._lambda$updateUserInfo$5, and getInstance hands
 * back the same object each time.
 */
package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;
import rx.functions.Func1;

final class AccountManagementUserInfoMapper implements Func1 {

    private static final AccountManagementUserInfoMapper INSTANCE = new AccountManagementUserInfoMapper();

    private AccountManagementUserInfoMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return AccountManagementActivity._lambda$updateUserInfo$5((ModelBase) object);
    }
}
