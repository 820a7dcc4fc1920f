/*
 * Shared, stateless error callback that casts each emitted error to Throwable and only prints its
 * stack trace.
 */
package com.bravero.module.info.newsdetail;

final class ErrorPrintConsumer implements rx.functions.Action1 {
    private static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    private ErrorPrintConsumer() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
