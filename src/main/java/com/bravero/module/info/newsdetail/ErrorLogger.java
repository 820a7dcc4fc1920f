/*
 * Supplies one shared, stateless RxJava Action1 that prints each received Throwable's stack trace
 * to standard error. A null input throws NullPointerException.
 */
package com.bravero.module.info.newsdetail;

final class ErrorLogger implements rx.functions.Action1 {
    private static final ErrorLogger instance = new ErrorLogger();

    private ErrorLogger() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object p1) {
        ((Throwable) p1).printStackTrace();
    }
}
