package com.bravero.module.info.newsdetail;

/**
 * Same as ErrorPrintConsumer: the input must be a Throwable, and only its stack trace is printed.
 */
final class ErrorPrintConsumer3 implements d.c.c_2 {
    private static final ErrorPrintConsumer3 INSTANCE = new ErrorPrintConsumer3();

    private ErrorPrintConsumer3() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
