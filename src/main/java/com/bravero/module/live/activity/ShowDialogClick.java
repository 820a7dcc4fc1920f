/*
 * Click listener that carries a LiveRecordActivity and a LiveCreateResult, both fixed in create.
 * On each click it passes them and the clicked view to LiveRecordActivity._lambda$showDialog$35.
 */
package com.bravero.module.live.activity;

import android.view.View;

import com.bravero.common.videosdk.model.LiveCreateResult;

final class ShowDialogClick implements View.OnClickListener {
    private final LiveRecordActivity activity;
    /**
     * Stored by reference when the listener is built, so every click sees this same object, not a
     * later result.
     */
    private final LiveCreateResult result;

    private ShowDialogClick(LiveRecordActivity liveRecordActivity, LiveCreateResult liveCreateResult) {
        this.activity = liveRecordActivity;
        this.result = liveCreateResult;
    }

    public static View.OnClickListener create(LiveRecordActivity liveRecordActivity, LiveCreateResult liveCreateResult) {
        // No null checks; a null result is stored and reaches the handler on click.
        return new ShowDialogClick(liveRecordActivity, liveCreateResult);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LiveRecordActivity._lambda$showDialog$35(this.activity, this.result, view);
    }
}
