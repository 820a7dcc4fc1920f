/*
 * Click listener bound to one DiscoverChannelListActivity that forwards each click, with the
 * clicked view, to the static DiscoverChannelListActivity.onBackClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class ChannelListInitClickListener implements View.OnClickListener {

    private final DiscoverChannelListActivity activity;

    private ChannelListInitClickListener(DiscoverChannelListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DiscoverChannelListActivity activity) {
        return new ChannelListInitClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The activity is passed in explicitly because onBackClick is static and has no instance
        // of its own.
        DiscoverChannelListActivity.onBackClick(activity, v);
    }
}
