package com.bravero.host.btime.activity;

/**
 * Shared, stateless handler for the no-ad path; it only prints the stack trace.
 */
final class SplashErrorLogAction implements d.c.c_2 {

    private static final SplashErrorLogAction INSTANCE = new SplashErrorLogAction();

    private SplashErrorLogAction() {
    }

    public static d.c.c_2 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
