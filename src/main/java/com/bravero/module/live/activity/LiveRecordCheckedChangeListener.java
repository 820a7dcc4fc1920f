/*
 * Checked-change listener holding one LiveRecordActivity; every toggle of the compound button
 * passes the activity, the button and its new checked state to
 * LiveRecordActivity.handleCheckedChange, and create() is the factory because the constructor is
 * private.
 */
package com.bravero.module.live.activity;

import android.widget.CompoundButton;

final class LiveRecordCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final LiveRecordActivity activity;

    private LiveRecordCheckedChangeListener(LiveRecordActivity activity) {
        this.activity = activity;
    }

    public static CompoundButton.OnCheckedChangeListener create(LiveRecordActivity activity) {
        return new LiveRecordCheckedChangeListener(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LiveRecordActivity.handleCheckedChange(activity, buttonView, isChecked);
    }
}
