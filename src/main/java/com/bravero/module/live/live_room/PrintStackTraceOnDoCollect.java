package com.bravero.module.live.live_room;

/**
 * Stateless error handler for collect requests, so one shared instance is reused.
 */
final class PrintStackTraceOnDoCollect implements d.c.c_2 {
    private static final PrintStackTraceOnDoCollect INSTANCE = new PrintStackTraceOnDoCollect();

    private PrintStackTraceOnDoCollect() {
    }

    public static d.c.c_2 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        LiveRoomActivity._lambda$doCollect$4((Throwable) o);
    }
}
