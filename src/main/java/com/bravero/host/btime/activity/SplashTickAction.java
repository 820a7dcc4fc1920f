package com.bravero.host.btime.activity;

/**
 * Casts each countdown value to Long and passes it to onCountdownTick through deliverCountdownTick.
 */
final class SplashTickAction implements rx.functions.Action1 {

    // Should keep activity's reference
    private final SplashActivity activity;

    private SplashTickAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SplashActivity activity) {
        return new SplashTickAction(activity);
    }

    @Override
    public void call(Object number) {
        SplashActivity.deliverCountdownTick(activity, (Long) number);
    }
}
