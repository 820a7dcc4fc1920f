package com.bravero.module.info.newsdetail;

/**
 * Same as ErrorPrintConsumer: the input must be a Throwable, and only its stack trace is printed.
 */
final class ErrorPrintConsumer2 implements d.c.c_2 {
    private static final ErrorPrintConsumer2 INSTANCE = new ErrorPrintConsumer2();

    private ErrorPrintConsumer2() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
