package com.bravero.module.info.activity;

import android.view.View;

/**
 * Binds one ChannelActivity to its onBackPressed; the clicked view is not used.
 */
final class ChannelClickListener implements View.OnClickListener {
    private final ChannelActivity activity;
    private ChannelClickListener(ChannelActivity ref) { activity = ref; }
    public static View.OnClickListener create(ChannelActivity activity) { return new ChannelClickListener(activity); }
    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}
