/*
 * Click listener bound to one BTVChannelActivity at creation; each click passes that activity and
 * the clicked view to the static onInitUIClick.
 */
package com.bravero.module.info.activity;

import android.view.View;

final class BTVChannelClickListener implements View.OnClickListener {
    private final BTVChannelActivity activity;
    private BTVChannelClickListener(BTVChannelActivity ref) { activity = ref; }
    public static View.OnClickListener create(BTVChannelActivity activity) {
        return new BTVChannelClickListener(activity);
    }
    @Override
    public void onClick(View v) { BTVChannelActivity.onInitUIClick(activity, v); }
}
