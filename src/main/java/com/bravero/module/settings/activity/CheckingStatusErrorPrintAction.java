package com.bravero.module.settings.activity;

import d.c.c_2;

/**
 * Only prints the stack trace. The error is neither rethrown nor shown to the user.
 */
final class CheckingStatusErrorPrintAction implements c_2 {

    private static final CheckingStatusErrorPrintAction INSTANCE = new CheckingStatusErrorPrintAction();

    private CheckingStatusErrorPrintAction() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        ((Throwable) object).printStackTrace();
    }
}
