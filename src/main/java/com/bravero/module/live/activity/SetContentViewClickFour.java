/*
 * Click listener bound to one LiveRecordActivity. Each click passes that activity and the clicked
 * view to LiveRecordActivity._lambda$setContentView$6.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class SetContentViewClickFour implements View.OnClickListener {
    private final LiveRecordActivity activity;

    private SetContentViewClickFour(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static View.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // Builds a separate listener each time, holding only the final activity field.
        return new SetContentViewClickFour(liveRecordActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LiveRecordActivity._lambda$setContentView$6(this.activity, view);
    }
}
