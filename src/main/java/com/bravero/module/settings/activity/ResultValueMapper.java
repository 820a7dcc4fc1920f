package com.bravero.module.settings.activity;

import rx.functions.Func1;
import rx.Observable;

/**
 * The input must be an Observable; returns whatever its toList() gives.
 */
final class ResultValueMapper implements Func1 {

    private static final ResultValueMapper INSTANCE = new ResultValueMapper();

    private ResultValueMapper() {}

    public static Func1 get() {
        return INSTANCE;
    }

    @Override
    public Object call(Object v) {
        return ((Observable) v).toList();
    }
}
