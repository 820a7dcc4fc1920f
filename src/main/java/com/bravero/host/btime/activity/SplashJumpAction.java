/*
 * Final step of scheduleJumpToMain: it ignores the emitted value, starts MainActivity, finishes
 * the splash and sets a fade transition, which must directly follow startActivity and finish to
 * take effect.
 */
package com.bravero.host.btime.activity;

import android.content.Intent;

final class SplashJumpAction implements rx.functions.Action1 {

    // Should keep activity's reference
    private final SplashActivity activity;

    private SplashJumpAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(SplashActivity activity) {
        return new SplashJumpAction(activity);
    }

    @Override
    public void call(Object number) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
