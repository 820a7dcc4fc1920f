package com.bravero.module.info.newsdetail;

/**
 * Stateless error sink: the input must be a Throwable, whose stack trace is printed.
 */
final class ErrorPrintConsumer implements d.c.c_2 {
    private static final ErrorPrintConsumer INSTANCE = new ErrorPrintConsumer();

    private ErrorPrintConsumer() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
