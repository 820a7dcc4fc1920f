package com.bravero.module.settings.activity;

import d.c.c_2;

/**
 * Stateless, so one instance is shared. A null or non-Throwable argument throws instead of
 * printing.
 */
final class UnbindErrorPrintAction implements c_2 {

    private static final UnbindErrorPrintAction INSTANCE = new UnbindErrorPrintAction();

    private UnbindErrorPrintAction() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        ((Throwable) object).printStackTrace();
    }
}
