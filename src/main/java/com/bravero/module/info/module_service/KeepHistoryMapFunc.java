package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

/**
 * Shared stateless adapter; the element must be a ModelBase or the cast throws.
 */
final class KeepHistoryMapFunc implements d.c.o {
    private static final KeepHistoryMapFunc instance = new KeepHistoryMapFunc();

    private KeepHistoryMapFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return KeepHistoryImpl._lambda$keepHistory$1((ModelBase) o);
    }
}
