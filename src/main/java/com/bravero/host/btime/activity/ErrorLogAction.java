package com.bravero.host.btime.activity;

/**
 * Stateless, so one shared instance serves every caller; it only prints the stack trace, and a
 * non-Throwable argument fails the cast.
 */
final class ErrorLogAction implements d.c.c_2 {

    private static final ErrorLogAction INSTANCE = new ErrorLogAction();

    private ErrorLogAction() {
    }

    public static d.c.c_2 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
