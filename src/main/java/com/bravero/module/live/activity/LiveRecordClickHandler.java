/*
 * Click listener holding one LiveRecordActivity; each click forwards the activity and clicked view
 * to LiveRecordActivity.handleClick, with create() as the factory because the constructor is
 * private.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class LiveRecordClickHandler implements View.OnClickListener {
    private final LiveRecordActivity activity;

    private LiveRecordClickHandler(LiveRecordActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LiveRecordActivity activity) {
        return new LiveRecordClickHandler(activity);
    }

    @Override
    public void onClick(View v) {
        LiveRecordActivity.handleClick(activity, v);
    }
}
