/*
 * Filter predicate for scheduleJumpToMain that lets an attempt through only while the splash is
 * not paused; it reads paused on each call, so later attempts see the current state.
 */
package com.bravero.host.btime.activity;

final class SplashNotExpiredFunc implements rx.functions.Func1 {

    // Should keep activity's reference
    private final SplashActivity activity;

    private SplashNotExpiredFunc(SplashActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Func1 create(SplashActivity activity) {
        return new SplashNotExpiredFunc(activity);
    }

    @Override
    public Object call(Object obj) {
        return !activity.paused;
    }
}
