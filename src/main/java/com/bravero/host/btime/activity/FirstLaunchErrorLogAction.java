package com.bravero.host.btime.activity;

/**
 * Shared, stateless instance that only prints the received Throwable's stack trace.
 */
final class FirstLaunchErrorLogAction implements d.c.c_2 {

    private static final FirstLaunchErrorLogAction INSTANCE = new FirstLaunchErrorLogAction();

    private FirstLaunchErrorLogAction() {
    }

    public static d.c.c_2 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
