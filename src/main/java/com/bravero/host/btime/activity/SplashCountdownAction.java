/*
 * Subscriber for the no-ad delay in SplashActivity: it ignores the emitted value and calls
 * scheduleJumpToMain, so the splash moves on two seconds after it starts waiting.
 */
package com.bravero.host.btime.activity;

final class SplashCountdownAction implements rx.functions.Action1 {

    // Should keep activity's reference
    private final SplashActivity activity;

    private SplashCountdownAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SplashActivity activity) {
        return new SplashCountdownAction(activity);
    }

    @Override
    public void call(Object err) {
        activity.scheduleJumpToMain();
    }
}
