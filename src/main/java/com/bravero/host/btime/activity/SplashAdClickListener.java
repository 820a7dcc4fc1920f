/*
 * On a tap on the splash ad, opens MainActivity and finishes the splash with a fade. It then
 * queues SplashUrlOpenAction on the main thread so the ad's link opens after this handler returns,
 * and logs the click with the ad id when a config is present.
 */
package com.bravero.host.btime.activity;

import android.content.Intent;
import android.view.View;

import common.utils.utils.logbackup.ActionLogger;

import org.json.JSONException;
import org.json.JSONObject;

final class SplashAdClickListener implements View.OnClickListener {

    // Should keep activity's reference
    private final SplashActivity activity;

    private SplashAdClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SplashActivity activity) {
        return new SplashAdClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);

        activity.startActivity(intent);
        activity.finish();

        // This must directly follow startActivity and finish to replace their default animation.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        // 跳转广告页

        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker()
                .schedule(SplashUrlOpenAction.create(activity));

        if (activity.configPops != null) {
            JSONObject extra = new JSONObject();
            try {
                extra.put("pops_id", activity.configPops.getPops_id());
                extra.put("business_type", "kaiping");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The event is logged even if a put failed, with whichever fields were added.
            ActionLogger.logActionJson("splash_ad_click", extra);
        }
    }
}
