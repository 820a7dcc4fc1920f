package com.bravero.module.live.live_room;

/**
 * Stateless, so one shared instance handles every replay subtitle error by printing it.
 */
final class PrintStackTraceOnReplayError implements d.c.c_2 {
    private static final PrintStackTraceOnReplayError INSTANCE = new PrintStackTraceOnReplayError();

    private PrintStackTraceOnReplayError() {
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
