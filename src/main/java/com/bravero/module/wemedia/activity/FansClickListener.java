package com.bravero.module.wemedia.activity;

import android.view.View;

/**
 * Forwards every click to the activity's back press with the captured activity and the
 * clicked view.
 */
final class FansClickListener implements View.OnClickListener {
    private final MyFansActivity activity;

    private FansClickListener(MyFansActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyFansActivity activity) {
        return new FansClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
