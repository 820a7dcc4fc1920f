/*
 * Func1 that casts a response to common.utils.model.ModelBase and returns the result of
 * TimeAccountInfoActivity._lambda$getCheckingStatus$3. It is stateless, so getInstance returns one
 * shared object.
 */
package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;
import rx.functions.Func1;

final class TimeAccountInfoCheckingStatusMapper implements Func1 {

    private static final TimeAccountInfoCheckingStatusMapper INSTANCE = new TimeAccountInfoCheckingStatusMapper();

    private TimeAccountInfoCheckingStatusMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return TimeAccountInfoActivity._lambda$getCheckingStatus$3((ModelBase) object);
    }
}
