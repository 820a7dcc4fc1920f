/*
 * Click listener that forwards each click and its view to FeedbackActivity.onMailClick for the
 * activity given to create. The private constructor makes create the only factory.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class FeedbackMailClickListener implements View.OnClickListener {

    private final FeedbackActivity activity;

    private FeedbackMailClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FeedbackActivity activity) {
        return new FeedbackMailClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        FeedbackActivity.onMailClick(activity, v);
    }
}
