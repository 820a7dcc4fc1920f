package com.bravero.host.btime.activity;

/**
 * Shared, stateless error handler for the jump; it only prints the stack trace.
 */
final class SplashJumpErrorLogAction implements d.c.c_2 {

    private static final SplashJumpErrorLogAction INSTANCE = new SplashJumpErrorLogAction();

    private SplashJumpErrorLogAction() {
    }

    public static d.c.c_2 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
