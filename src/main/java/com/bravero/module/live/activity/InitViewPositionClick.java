/*
 * Click listener that carries both a LiveRecordActivity and an int index fixed in create. On each
 * click it passes the activity, the index and the clicked view to
 * LiveRecordActivity._lambda$initView$20.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class InitViewPositionClick implements View.OnClickListener {
    private final LiveRecordActivity activity;
    /**
     * Captured at construction, so each listener built in a loop keeps its own index; for example,
     * listeners made with 0 and 2 report 0 and 2 on click.
     */
    private final int position;

    private InitViewPositionClick(LiveRecordActivity liveRecordActivity, int i) {
        this.activity = liveRecordActivity;
        this.position = i;
    }

    public static View.OnClickListener create(LiveRecordActivity liveRecordActivity, int i) {
        return new InitViewPositionClick(liveRecordActivity, i);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LiveRecordActivity._lambda$initView$20(this.activity, this.position, view);
    }
}
