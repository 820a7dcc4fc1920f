/*
 * Error callback with no state, shared by all callers; it only prints the stack trace of each
 * emitted Throwable.
 */
package com.bravero.module.info.newsdetail;

final class ErrorPrintConsumer3 implements rx.functions.Action1 {
    private static final ErrorPrintConsumer3 INSTANCE = new ErrorPrintConsumer3();

    private ErrorPrintConsumer3() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
