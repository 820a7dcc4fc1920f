/*
 * Click listener that keeps the LiveRecordActivity given to create. On each click it passes that
 * activity and the clicked view to LiveRecordActivity._lambda$initView$18.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class InitViewClickOne implements View.OnClickListener {
    private final LiveRecordActivity activity;

    private InitViewClickOne(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static View.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // A fresh listener per call, holding only the activity.
        return new InitViewClickOne(liveRecordActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LiveRecordActivity._lambda$initView$18(this.activity, view);
    }
}
