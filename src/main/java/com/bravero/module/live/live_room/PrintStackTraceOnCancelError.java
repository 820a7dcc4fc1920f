package com.bravero.module.live.live_room;

/**
 * Stateless handler for cancel errors, so the same instance is shared by every caller.
 */
final class PrintStackTraceOnCancelError implements d.c.c_2 {
    private static final PrintStackTraceOnCancelError INSTANCE = new PrintStackTraceOnCancelError();

    private PrintStackTraceOnCancelError() {
    }

    public static d.c.c_2 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Throwable throwable = (Throwable) o;
        throwable.printStackTrace();
    }
}
