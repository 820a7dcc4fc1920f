/*
 * One shared instance, holding no state, that prints the stack trace of each emitted error, which
 * must be a Throwable.
 */
package com.bravero.module.info.newsdetail;

final class ErrorPrintConsumer4 implements rx.functions.Action1 {
    private static final ErrorPrintConsumer4 INSTANCE = new ErrorPrintConsumer4();

    private ErrorPrintConsumer4() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
