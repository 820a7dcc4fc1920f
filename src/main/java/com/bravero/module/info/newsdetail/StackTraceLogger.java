package com.bravero.module.info.newsdetail;

/**
 * Shared, stateless error handler that only prints the Throwable's stack trace.
 */
final class StackTraceLogger implements d.c.c_2 {
    private static final StackTraceLogger instance = new StackTraceLogger();

    private StackTraceLogger() {
    }

    public static d.c.c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object p1) {
        ((Throwable) p1).printStackTrace();
    }
}
