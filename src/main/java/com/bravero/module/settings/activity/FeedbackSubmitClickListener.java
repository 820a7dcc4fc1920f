/*
 * Click listener that forwards each click and its view to FeedbackActivity.onSubmitClick for the
 * activity given to create. The listener adds no logic of its own.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class FeedbackSubmitClickListener implements View.OnClickListener {

    private final FeedbackActivity activity;

    private FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FeedbackActivity activity) {
        return new FeedbackSubmitClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        FeedbackActivity.onSubmitClick(activity, v);
    }
}
