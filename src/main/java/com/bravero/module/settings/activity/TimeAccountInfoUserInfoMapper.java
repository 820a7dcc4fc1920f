/*
 * Stateless shared Func1 that casts a response to common.utils.model.ModelBase and returns the
 * result of the static TimeAccountInfoActivity._lambda$updateUserInfo$6. getInstance returns the
 * same object every call.
 */
package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;
import rx.functions.Func1;

final class TimeAccountInfoUserInfoMapper implements Func1 {

    private static final TimeAccountInfoUserInfoMapper INSTANCE = new TimeAccountInfoUserInfoMapper();

    private TimeAccountInfoUserInfoMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return TimeAccountInfoActivity._lambda$updateUserInfo$6((ModelBase) object);
    }
}
