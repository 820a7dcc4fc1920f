/*
 * Click listener bound to one VideoTagActivity that forwards every click, with its view, to the
 * activity's onClick.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class VideoTagClickListener implements android.view.View.OnClickListener {
    private final VideoTagActivity activity;

    private VideoTagClickListener(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoTagActivity activity) {
        return new VideoTagClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The activity handles the click; this listener adds no checks and holds no other state.
        activity.onClick(v);
    }
}
