/*
 * Stateless shared Func1 that unwraps a response. It casts the response to
 * common.utils.model.ModelBase and returns getData() for the next RxJava step.
 */
package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;
import rx.functions.Func1;

final class TimeAccountInfoDataMapper implements Func1 {

    private static final TimeAccountInfoDataMapper INSTANCE = new TimeAccountInfoDataMapper();

    private TimeAccountInfoDataMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        return ((ModelBase) object).getData();
    }
}
