/*
 * Adapts Android's click callback to a static handler on MyLiveDeviceActivity, so the listener
 * carries its activity explicitly.
 */
package com.bravero.module.live.activity;

import android.view.View;

/**
 * Bound to MyLiveDeviceActivity, and its clicks go to onBackClick.
 */
final class MyLiveDeviceClick implements View.OnClickListener {
    private final MyLiveDeviceActivity activity;

    private MyLiveDeviceClick(MyLiveDeviceActivity myLiveDeviceActivity) {
        this.activity = myLiveDeviceActivity;
    }

    public static View.OnClickListener create(MyLiveDeviceActivity myLiveDeviceActivity) {
        // No null check here; a null activity is stored and handed to onBackClick on the first
        // click.
        return new MyLiveDeviceClick(myLiveDeviceActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // onBackClick is static, so the stored activity is passed as an argument rather than used
        // as the receiver.
        MyLiveDeviceActivity.onBackClick(this.activity, view);
    }
}
