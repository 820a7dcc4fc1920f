/*
 * Routes each click on its view to LiveRecordActivity.handleViewClick4, passing the activity
 * captured by create together with the clicked view.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class LiveRecordClickListener4 implements View.OnClickListener{
    private final LiveRecordActivity activity;

    private LiveRecordClickListener4(LiveRecordActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LiveRecordActivity activity) {
        return new LiveRecordClickListener4(activity);
    }

    @Override
    public void onClick(View v) {
        LiveRecordActivity.handleViewClick4(activity,v);
    }
}
