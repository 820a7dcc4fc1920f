package com.bravero.module.info.module_service;

/**
 * Stateless, so one shared instance is used; the element must be a Throwable.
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
        return KeepHistoryImpl._lambda$keepHistory$0((Throwable) o);
    }
}
