/*
 * Turns a check-state change on a compound button into a call to
 * LiveRecordActivity.handleCheckBox3, passing the activity bound by create, the button and its new
 * checked state.
 */
package com.bravero.module.live.activity;

import android.widget.CompoundButton;

final class LiveRecordCheckListener3 implements CompoundButton.OnCheckedChangeListener{
    private final LiveRecordActivity activity;

    private LiveRecordCheckListener3(LiveRecordActivity activity) {
        this.activity = activity;
    }

    public static CompoundButton.OnCheckedChangeListener create(LiveRecordActivity activity) {
        return new LiveRecordCheckListener3(activity);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LiveRecordActivity.handleCheckBox3(activity,buttonView,isChecked);
    }
}
