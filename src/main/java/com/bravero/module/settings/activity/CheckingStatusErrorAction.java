package com.bravero.module.settings.activity;

import d.c.c_2;

/**
 * Only prints the stack trace; the screen is not told that the status check failed.
 */
final class CheckingStatusErrorAction implements c_2 {

    private static final CheckingStatusErrorAction INSTANCE = new CheckingStatusErrorAction();

    private CheckingStatusErrorAction() {
    }

    public static c_2 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object err) {
        ((Throwable) err).printStackTrace();
    }
}
