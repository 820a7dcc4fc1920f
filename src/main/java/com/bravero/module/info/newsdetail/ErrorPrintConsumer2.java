/*
 * Single stateless instance used as an error callback; each emission must be a Throwable, whose
 * stack trace is printed and nothing more.
 */
package com.bravero.module.info.newsdetail;

final class ErrorPrintConsumer2 implements rx.functions.Action1 {
    private static final ErrorPrintConsumer2 INSTANCE = new ErrorPrintConsumer2();

    private ErrorPrintConsumer2() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
