package com.bravero.module.wemedia.activity;

import android.view.View;

/**
 * Forwards every click to the activity's back press with the captured activity and the clicked
 * view.
 */
final class LiveClickListener implements View.OnClickListener {
    private final MyLiveActivity activity;

    private LiveClickListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyLiveActivity activity) {
        return new LiveClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
