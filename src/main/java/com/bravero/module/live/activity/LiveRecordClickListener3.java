/*
 * Routes each click on its view to LiveRecordActivity.handleViewClick3, passing the activity
 * captured by create together with the clicked view.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class LiveRecordClickListener3 implements View.OnClickListener{
    private final LiveRecordActivity activity;

    private LiveRecordClickListener3(LiveRecordActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LiveRecordActivity activity) {
        return new LiveRecordClickListener3(activity);
    }

    @Override
    public void onClick(View v) {
        LiveRecordActivity.handleViewClick3(activity,v);
    }
}
