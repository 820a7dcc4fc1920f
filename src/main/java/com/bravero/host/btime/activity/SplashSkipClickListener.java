/*
 * Skip button handler that has scheduleJumpToMain leave at once rather than after the countdown,
 * then logs the skip with the ad id; no log is written when no ad config was chosen.
 */
package com.bravero.host.btime.activity;

import android.view.View;

import common.utils.utils.logbackup.ActionLogger;

final class SplashSkipClickListener implements View.OnClickListener {

    // Should keep activity's reference
    private final SplashActivity activity;

    private SplashSkipClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SplashActivity activity) {
        return new SplashSkipClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.scheduleJumpToMain();

        if (activity.configPops != null) {
            ActionLogger.logPopsEvent(activity, "splash_ad_skip", activity.configPops.getPops_id());

        }
    }
}
