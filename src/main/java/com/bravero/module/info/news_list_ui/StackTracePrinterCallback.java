/*
 * An RxJava error handler shared as one stateless instance: it casts each emitted value to
 * Throwable and prints that throwable's stack trace.
 */
package com.bravero.module.info.news_list_ui;

final class StackTracePrinterCallback implements rx.functions.Action1 {
    private static final StackTracePrinterCallback INSTANCE = new StackTracePrinterCallback();

    private StackTracePrinterCallback() {

    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
