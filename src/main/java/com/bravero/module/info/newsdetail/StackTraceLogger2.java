/*
 * Keeps one stateless RxJava Action1 instance whose call prints the stack trace of the Throwable
 * it receives. A null input throws NullPointerException.
 */
package com.bravero.module.info.newsdetail;

final class StackTraceLogger2 implements rx.functions.Action1 {
    private static final StackTraceLogger2 instance = new StackTraceLogger2();

    private StackTraceLogger2() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object p1) {
        ((Throwable) p1).printStackTrace();
    }
}
