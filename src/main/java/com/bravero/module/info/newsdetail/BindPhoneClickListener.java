package com.bravero.module.info.newsdetail;

import android.view.View;

/**
 * One listener per activity; both the activity and the clicked view are passed to
 * onBindPhoneClick.
 */
final class BindPhoneClickListener implements View.OnClickListener {
    private final SwipeNewsDetailActivity activity;

    private BindPhoneClickListener(SwipeNewsDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SwipeNewsDetailActivity activity) {
        return new BindPhoneClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        SwipeNewsDetailActivity.onBindPhoneClick(activity, v);
    }
}
