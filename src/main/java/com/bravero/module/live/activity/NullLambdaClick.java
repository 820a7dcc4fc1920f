/*
 * Click listener bound to one LiveRecordActivity. Each click passes that activity and the clicked
 * view to LiveRecordActivity._lambda$null$33.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class NullLambdaClick implements View.OnClickListener {
    private final LiveRecordActivity activity;

    private NullLambdaClick(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static View.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // Builds a separate listener each time, holding only the activity.
        return new NullLambdaClick(liveRecordActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LiveRecordActivity._lambda$null$33(this.activity, view);
    }
}
