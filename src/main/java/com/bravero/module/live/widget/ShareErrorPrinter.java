package com.bravero.module.live.widget;

/**
 * Prints the stack trace. Anything passed in that is not a Throwable throws ClassCastException.
 */
final class ShareErrorPrinter implements d.c.c_2 {

    private static final ShareErrorPrinter instance = new ShareErrorPrinter();

    private ShareErrorPrinter() {
    }

    public static d.c.c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
