package com.bravero.module.info.newsdetail.comment;

/**
 * Single stateless instance. Casts its argument to Throwable and prints its stack trace.
 */
final class PrintStackTraceAction implements d.c.c_2 {
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object t) {
        ((Throwable) t).printStackTrace();
    }
}
