package com.bravero.module.info.activity;

import android.view.View;

/**
 * Binds one ChannelActivity to the static onChannelClick, passing the clicked view.
 */
final class ChannelClickListener implements View.OnClickListener {
    private final ChannelActivity activity;
    private ChannelClickListener(ChannelActivity ref) { activity = ref; }
    public static View.OnClickListener create(ChannelActivity activity) { return new ChannelClickListener(activity); }
    @Override
    public void onClick(View v) { ChannelActivity.onChannelClick(activity, v); }
}
