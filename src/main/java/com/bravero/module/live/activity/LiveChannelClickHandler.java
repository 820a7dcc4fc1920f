/*
 * Click listener holding one LiveChannelActivity; each click forwards the activity and clicked
 * view to LiveChannelActivity.onBackClick, with create() as the factory because the constructor is
 * private.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class LiveChannelClickHandler implements View.OnClickListener {
    private final LiveChannelActivity activity;

    private LiveChannelClickHandler(LiveChannelActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LiveChannelActivity activity) {
        return new LiveChannelClickHandler(activity);
    }

    @Override
    public void onClick(View v) {
        LiveChannelActivity.onBackClick(activity, v);
    }
}
