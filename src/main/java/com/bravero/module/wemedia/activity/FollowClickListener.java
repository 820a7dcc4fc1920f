package com.bravero.module.wemedia.activity;

import android.view.View;

/**
 * Forwards every click to the activity's back press with the captured activity and the clicked
 * view.
 */
final class FollowClickListener implements View.OnClickListener {
    private final MyFollowActivity activity;

    private FollowClickListener(MyFollowActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyFollowActivity activity) {
        return new FollowClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
