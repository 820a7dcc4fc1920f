/*
 * Click listener bound to one WeMediaChannelActivity that sends each click, with its view, to the
 * static WeMediaChannelActivity.onInitClick.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class WeMediaChannelInitClickListener implements android.view.View.OnClickListener {
    private final WeMediaChannelActivity activity;

    private WeMediaChannelInitClickListener(WeMediaChannelActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WeMediaChannelActivity activity) {
        return new WeMediaChannelInitClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // The activity is passed explicitly because onInitClick is static and needs the instance
        // to act on.
        WeMediaChannelActivity.onInitClick(activity, view);
    }
}
