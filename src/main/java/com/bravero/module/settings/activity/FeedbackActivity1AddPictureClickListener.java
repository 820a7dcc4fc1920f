/*
 * Click listener that sends each click and its view to FeedbackActivity1.onAddPictureClick, along
 * with the activity fixed when create built it. The listener keeps no other state.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class FeedbackActivity1AddPictureClickListener implements View.OnClickListener {

    private final FeedbackActivity1 activity;

    private FeedbackActivity1AddPictureClickListener(FeedbackActivity1 activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FeedbackActivity1 activity) {
        return new FeedbackActivity1AddPictureClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        FeedbackActivity1.onAddPictureClick(activity, v);
    }
}
