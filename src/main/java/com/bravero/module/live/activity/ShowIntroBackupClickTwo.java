/*
 * Click listener bound to one LiveRecordActivity. Each click forwards that activity and the
 * clicked view to LiveRecordActivity._lambda$showIntroLiveVideoBackup$42.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class ShowIntroBackupClickTwo implements View.OnClickListener {
    private final LiveRecordActivity activity;

    private ShowIntroBackupClickTwo(LiveRecordActivity liveRecordActivity) {
        this.activity = liveRecordActivity;
    }

    public static View.OnClickListener create(LiveRecordActivity liveRecordActivity) {
        // A new listener per call, with no null check on the activity.
        return new ShowIntroBackupClickTwo(liveRecordActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LiveRecordActivity._lambda$showIntroLiveVideoBackup$42(this.activity, view);
    }
}
