/*
 * Passes a tap on the device dialog's status area to ToupingTipDialogActivity.startLoading, which
 * spins the loading icon again and posts a fresh search event.
 */
package com.bravero.common.videosdk.lebo;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {

    private final ToupingTipDialogActivity activity;

    private ActivityClickListener(ToupingTipDialogActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ToupingTipDialogActivity activity) {
        return new ActivityClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.startLoading();
    }
}
