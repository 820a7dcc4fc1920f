/*
 * Click listener bound to one PaiKeActivity whose onClick simply delegates to the activity's
 * onClick with the same view.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class PaiKeMoreClickListener implements android.view.View.OnClickListener {
    private final PaiKeActivity activity;

    private PaiKeMoreClickListener(PaiKeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PaiKeActivity activity) {
        return new PaiKeMoreClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The activity handles the click; this listener adds no checks and keeps no state.
        activity.onClick(v);
    }
}
