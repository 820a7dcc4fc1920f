/*
 * Click listener that routes each click and its view to FeedbackActivity.onToolbarClick for the
 * activity fixed at creation. Construction goes only through create.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class FeedbackToolbarClickListener implements View.OnClickListener {

    private final FeedbackActivity activity;

    private FeedbackToolbarClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FeedbackActivity activity) {
        return new FeedbackToolbarClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        FeedbackActivity.onToolbarClick(activity, v);
    }
}
