package com.bravero.host.btime.activity;

/**
 * Calls scheduleJumpToMain; the ad countdown uses it right after CountdownTimeFunc.
 */
final class SplashRetryAction implements d.c.b_2 {

    // Should keep activity's reference
    private final SplashActivity activity;

    private SplashRetryAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static d.c.b_2 create(SplashActivity activity) {
        return new SplashRetryAction(activity);
    }

    @Override
    public void a() {
        activity.scheduleJumpToMain();
    }
}
