package com.bravero.module.info.activity;

import android.view.View;

/**
 * Binds the activity to onContentViewClick. The view passed in is whichever view the listener was
 * set on.
 */
final class BTVChannelListClickListener implements View.OnClickListener {
    private final BTVChannelListActivity activity;
    private BTVChannelListClickListener(BTVChannelListActivity ref) { activity = ref; }
    public static View.OnClickListener create(BTVChannelListActivity activity) {
        return new BTVChannelListClickListener(activity);
    }
    @Override
    public void onClick(View v) {
        BTVChannelListActivity.onContentViewClick(activity, v);
    }
}
