/*
 * Provides a single shared RxJava Action1 that prints each received Throwable's stack trace. A
 * non-Throwable input throws ClassCastException.
 */
package com.bravero.module.info.newsdetail;

final class StackTraceLogger implements rx.functions.Action1 {
    private static final StackTraceLogger instance = new StackTraceLogger();

    private StackTraceLogger() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object p1) {
        ((Throwable) p1).printStackTrace();
    }
}
