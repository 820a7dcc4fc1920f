package com.bravero.module.settings.activity;

import d.c.c_2;

/**
 * Shared stateless instance; the input must be a Throwable or the cast fails.
 */
final class PrintErrorAction implements c_2 {

    private static final PrintErrorAction INSTANCE = new PrintErrorAction();

    private PrintErrorAction() {
    }

    public static c_2 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        ((Throwable) t).printStackTrace();
    }
}
