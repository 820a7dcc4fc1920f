/*
 * Singleton error handler for the share-report request; it casts the received object to Throwable
 * and prints its stack trace.
 */
package com.bravero.module.live.widget;

final class ShareErrorPrinter implements rx.functions.Action1 {

    private static final ShareErrorPrinter instance = new ShareErrorPrinter();

    private ShareErrorPrinter() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
