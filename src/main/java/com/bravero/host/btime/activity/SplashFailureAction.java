/*
 * Error handler of the ad countdown; whatever the error, it still calls scheduleJumpToMain, so the
 * splash moves to MainActivity instead of staying on the ad.
 */
package com.bravero.host.btime.activity;

final class SplashFailureAction implements rx.functions.Action1 {

    // Should keep activity's reference
    private final SplashActivity activity;

    private SplashFailureAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SplashActivity activity) {
        return new SplashFailureAction(activity);
    }

    @Override
    public void call(Object err) {
        activity.scheduleJumpToMain();
    }
}
