package com.bravero.module.info.activity;

import android.view.View;

/**
 * Binds the activity to its back step: each click calls onBackPressed; the clicked view is not
 * used.
 */
final class BTVChannelListClickListener implements View.OnClickListener {
    private final BTVChannelListActivity activity;
    private BTVChannelListClickListener(BTVChannelListActivity ref) { activity = ref; }
    public static View.OnClickListener create(BTVChannelListActivity activity) {
        return new BTVChannelListClickListener(activity);
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
