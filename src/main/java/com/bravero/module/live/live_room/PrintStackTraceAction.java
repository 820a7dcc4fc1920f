package com.bravero.module.live.live_room;

final class PrintStackTraceAction implements d.c.c_2 {
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static d.c.c_2 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        // Any value that is not a Throwable throws ClassCastException before printing.
        Throwable throwable = (Throwable) o;
        throwable.printStackTrace();
    }
}
