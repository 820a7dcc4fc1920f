package com.bravero.module.settings.activity;

import d.c.c_2;

/**
 * Stateless, so one instance is shared. A null or non-Throwable argument throws before anything
 * prints.
 */
final class GenericErrorPrintAction implements c_2 {

    private static final GenericErrorPrintAction INSTANCE = new GenericErrorPrintAction();

    private GenericErrorPrintAction() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        ((Throwable) object).printStackTrace();
    }
}
