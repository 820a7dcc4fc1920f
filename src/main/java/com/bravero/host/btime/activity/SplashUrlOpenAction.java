/*
 * Opens the ad's target URL after the splash has been left; it does nothing when there is no
 * config or its open_url is empty.
 */
package com.bravero.host.btime.activity;

import android.text.TextUtils;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.router.UrlOpener;

final class SplashUrlOpenAction implements rx.functions.Action0 {

    // Should keep activity's reference
    private final SplashActivity activity;

    private SplashUrlOpenAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(SplashActivity activity) {
        return new SplashUrlOpenAction(activity);
    }

    @Override
    public void call() {
        if (activity.configPops != null && !TextUtils.isEmpty(activity.configPops.getOpen_url())) {
            // Uses ActivityTracker's context rather than the splash activity, which the click
            // handler finished before queuing this action.
            UrlOpener.open(ActivityTracker.getContext(), activity.configPops.getOpen_url());
        }
    }
}
