/*
 * Error handler of scheduleJumpToMain's chain; it receives the NoSuchElementException from first()
 * when every attempt met a pause, and only prints it.
 */
package com.bravero.host.btime.activity;

final class SplashJumpErrorLogAction implements rx.functions.Action1 {

    private static final SplashJumpErrorLogAction INSTANCE = new SplashJumpErrorLogAction();

    private SplashJumpErrorLogAction() {
    }

    public static rx.functions.Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
