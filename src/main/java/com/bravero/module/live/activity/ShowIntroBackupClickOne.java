/*
 * Click listener bound to one LiveRecordActivity. Each click forwards that activity and the
 * clicked view to LiveRecordActivity._lambda$showIntroLiveVideoBackup$41.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class ShowIntroBackupClickOne implements View.OnClickListener {
    private final LiveRecordActivity activity;

    private ShowIntroBackupClickOne(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static View.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // A new listener per call, with no null check on the activity.
        return new ShowIntroBackupClickOne(liveRecordActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LiveRecordActivity._lambda$showIntroLiveVideoBackup$41(this.activity, view);
    }
}
