package com.bravero.host.btime.activity;

import com.bravero.module.info.datasource.ChannelDataSource;

import java.util.List;

/**
 * Passes the loaded channel list, unchanged and unchecked, to FirstLaunchChannelChooseActivity
 * through onChannelsLoaded.
 */
final class ChannelLoadedCallback implements ChannelDataSource.ChannelLoadListener {

    // Should keep activity's reference
    private final FirstLaunchChannelChooseActivity activity;

    private ChannelLoadedCallback(FirstLaunchChannelChooseActivity activity) {
        this.activity = activity;
    }

    public static ChannelDataSource.ChannelLoadListener create(FirstLaunchChannelChooseActivity activity) {
        return new ChannelLoadedCallback(activity);
    }

    @Override
    public void onChannelsLoaded(List channels) {
        FirstLaunchChannelChooseActivity.onChannelsLoaded(activity, channels);
    }
}
