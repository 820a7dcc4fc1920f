package com.bravero.module.live.activity;

import android.widget.CompoundButton;

/**
 * Checked-change listener bound to the activity at creation.
 */
final class SetContentCheckedChange implements CompoundButton.OnCheckedChangeListener {
    private final LiveRecordActivity activity;

    private SetContentCheckedChange(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static CompoundButton.OnCheckedChangeListener create(LiveRecordActivity liveRecordActivity) {
        return new SetContentCheckedChange(liveRecordActivity);
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is the new checked state, and Android also fires this for changes made in code through
        // setChecked.
        LiveRecordActivity._lambda$setContentView$2(this.activity, compoundButton, isChecked);
    }
}
