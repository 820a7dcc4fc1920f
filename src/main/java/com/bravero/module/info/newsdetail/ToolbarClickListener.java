package com.bravero.module.info.newsdetail;

import android.view.View;

/**
 * One listener per activity; both the activity and the clicked view are passed to
 * onBackClick.
 */
final class ToolbarClickListener implements View.OnClickListener {
    private final SwipeNewsDetailActivity activity;

    private ToolbarClickListener(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SwipeNewsDetailActivity activity) {
        return new ToolbarClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        SwipeNewsDetailActivity.onBackClick(activity, v);
    }
}
