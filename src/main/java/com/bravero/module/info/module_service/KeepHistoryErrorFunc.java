package com.bravero.module.info.module_service;

/**
 * Stateless, so one shared instance is used; any error becomes an Observable of null, as in
 * keepHistory.
 */
final class KeepHistoryErrorFunc implements rx.functions.Func1 {
    private static final KeepHistoryErrorFunc instance = new KeepHistoryErrorFunc();

    private KeepHistoryErrorFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return rx.Observable.just(null);
    }
}
