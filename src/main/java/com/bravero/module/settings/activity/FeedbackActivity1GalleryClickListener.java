/*
 * Click listener that forwards each click and its view to FeedbackActivity1.onGalleryClick for the
 * activity captured by create. The private constructor makes create the only way to build one.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class FeedbackActivity1GalleryClickListener implements View.OnClickListener {

    private final FeedbackActivity1 activity;

    private FeedbackActivity1GalleryClickListener(FeedbackActivity1 activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FeedbackActivity1 activity) {
        return new FeedbackActivity1GalleryClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        FeedbackActivity1.onGalleryClick(activity, v);
    }
}
