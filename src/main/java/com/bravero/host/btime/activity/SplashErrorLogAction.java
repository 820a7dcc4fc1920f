/*
 * Error handler for the no-ad delay chain; it only prints the stack trace, so after such an error
 * no jump to MainActivity is scheduled.
 */
package com.bravero.host.btime.activity;

final class SplashErrorLogAction implements rx.functions.Action1 {

    private static final SplashErrorLogAction INSTANCE = new SplashErrorLogAction();

    private SplashErrorLogAction() {
    }

    public static rx.functions.Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
