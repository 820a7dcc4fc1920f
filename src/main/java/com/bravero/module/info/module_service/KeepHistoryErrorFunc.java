package com.bravero.module.info.module_service;

/**
 * Stateless, so one shared instance is used; the element must be a Throwable.
 */
final class KeepHistoryErrorFunc implements d.c.o {
    private static final KeepHistoryErrorFunc instance = new KeepHistoryErrorFunc();

    private KeepHistoryErrorFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return KeepHistoryImpl._lambda$keepHistory$0((Throwable) o);
    }
}
