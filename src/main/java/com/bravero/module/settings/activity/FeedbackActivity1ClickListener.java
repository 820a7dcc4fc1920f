/*
 * Every click goes to FeedbackActivity1.onToolbarClick, with the clicked view and the activity
 * captured by create. The private constructor makes create the sole way to build one.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class FeedbackActivity1ClickListener implements View.OnClickListener {

    private final FeedbackActivity1 activity;

    private FeedbackActivity1ClickListener(FeedbackActivity1 activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FeedbackActivity1 activity) {
        return new FeedbackActivity1ClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        FeedbackActivity1.onToolbarClick(activity, v);
    }
}
