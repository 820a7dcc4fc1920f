/*
 * Completion callback of the ad countdown: after the last tick it calls scheduleJumpToMain, which
 * opens MainActivity if the splash is not paused.
 */
package com.bravero.host.btime.activity;

final class SplashRetryAction implements rx.functions.Action0 {

    // Should keep activity's reference
    private final SplashActivity activity;

    private SplashRetryAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(SplashActivity activity) {
        return new SplashRetryAction(activity);
    }

    @Override
    public void call() {
        activity.scheduleJumpToMain();
    }
}
