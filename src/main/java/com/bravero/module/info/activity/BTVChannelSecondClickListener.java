/*
 * Click listener bound to one BTVChannelActivity at creation; each click goes to
 * onInitUISecondClick, not to onInitUIClick, which BTVChannelClickListener uses.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class BTVChannelSecondClickListener implements View.OnClickListener {
    private final BTVChannelActivity activity;

    private BTVChannelSecondClickListener(BTVChannelActivity pActivity) {
        activity = pActivity;
    }

    public static View.OnClickListener create(BTVChannelActivity activity) {
        return new BTVChannelSecondClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        BTVChannelActivity.onInitUISecondClick(activity, v);
    }
}
