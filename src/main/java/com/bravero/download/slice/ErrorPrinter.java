/*
 * Shared, stateless RxJava error handler that prints the stack trace of the value it receives;
 * that value must be a Throwable, or the cast fails.
 */
package com.bravero.download.slice;

final class ErrorPrinter implements rx.functions.Action1 {
    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
