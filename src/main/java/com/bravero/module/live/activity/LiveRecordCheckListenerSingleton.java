/*
 * Forwards check-state changes to LiveRecordActivity.handleCheckBoxSingleton without holding any
 * activity, so create hands out one shared instance for every button it is set on.
 */
package com.bravero.module.live.activity;

import android.widget.CompoundButton;

final class LiveRecordCheckListenerSingleton implements CompoundButton.OnCheckedChangeListener {

    private static final LiveRecordCheckListenerSingleton instance = new LiveRecordCheckListenerSingleton();

    private LiveRecordCheckListenerSingleton() {
    }

    public static CompoundButton.OnCheckedChangeListener create() {
        return  instance;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        LiveRecordActivity.handleCheckBoxSingleton(buttonView,isChecked);
    }
}
