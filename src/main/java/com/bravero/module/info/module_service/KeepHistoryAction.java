/*
 * Callback with one shared, stateless instance. It casts each item to ModelBase and hands it to
 * KeepHistoryImpl._lambda$keepHistory$2, returning nothing.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class KeepHistoryAction implements rx.functions.Action1 {
    private static final KeepHistoryAction instance = new KeepHistoryAction();

    private KeepHistoryAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        KeepHistoryImpl._lambda$keepHistory$2((ModelBase) o);
    }
}
