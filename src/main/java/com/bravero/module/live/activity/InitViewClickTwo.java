/*
 * Click listener bound to one LiveRecordActivity. Each click hands that activity and the clicked
 * view to LiveRecordActivity._lambda$initView$19.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class InitViewClickTwo implements View.OnClickListener {
    private final LiveRecordActivity activity;

    private InitViewClickTwo(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static View.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // A fresh listener per call, holding only the activity.
        return new InitViewClickTwo(liveRecordActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LiveRecordActivity._lambda$initView$19(this.activity, view);
    }
}
