package com.bravero.download.slice;

/**
 * Prints the stack trace of the Throwable it receives, so errors from the save chain stop here.
 */
final class ErrorPrinter implements d.c.c_2 {
    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object obj) {
        ((Throwable)obj).printStackTrace();
    }
}
