/*
 * Click listener bound to one ExploreChannelListActivity that forwards each click, with the
 * clicked view, to the static ExploreChannelListActivity.onBackClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class ExploreChannelClickListener implements View.OnClickListener {

    private final ExploreChannelListActivity activity;

    private ExploreChannelClickListener(ExploreChannelListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ExploreChannelListActivity activity) {
        return new ExploreChannelClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The activity is passed in explicitly because onBackClick is static and has no instance
        // of its own.
        ExploreChannelListActivity.onBackClick(activity, v);
    }
}
