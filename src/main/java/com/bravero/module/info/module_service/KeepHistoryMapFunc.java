/*
 * Stateless mapping function kept as one shared instance. It casts each response to ModelBase and
 * returns what KeepHistoryImpl._lambda$keepHistory$1 produces from it.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class KeepHistoryMapFunc implements rx.functions.Func1 {
    private static final KeepHistoryMapFunc instance = new KeepHistoryMapFunc();

    private KeepHistoryMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return KeepHistoryImpl._lambda$keepHistory$1((ModelBase) o);
    }
}
