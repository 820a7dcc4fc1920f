/*
 * Click listener bound to one VideoReeditActivity that sends each click, with the clicked view, to
 * the activity's onClick.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class VideoReeditSaveClickListener implements android.view.View.OnClickListener {
    private final VideoReeditActivity activity;

    private VideoReeditSaveClickListener(VideoReeditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoReeditActivity activity) {
        return new VideoReeditSaveClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // Every click goes through unfiltered, so the activity must handle repeated taps itself.
        activity.onClick(v);
    }
}
