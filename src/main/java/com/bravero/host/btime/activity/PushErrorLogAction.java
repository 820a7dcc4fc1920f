package com.bravero.host.btime.activity;

/**
 * Shared, stateless instance that only prints the received Throwable's stack trace.
 */
final class PushErrorLogAction implements d.c.c_2 {

    private static final PushErrorLogAction INSTANCE = new PushErrorLogAction();

    private PushErrorLogAction() {
    }

    public static d.c.c_2 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
