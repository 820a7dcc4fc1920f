/*
 * Click listener bound to one VideoReeditActivity that forwards each click, with its view, to the
 * activity's onClick.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class VideoReeditClickListener implements android.view.View.OnClickListener {
    private final VideoReeditActivity activity;

    private VideoReeditClickListener(VideoReeditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(VideoReeditActivity activity) {
        return new VideoReeditClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The activity decides what to do; this listener adds no logic and keeps no state.
        activity.onClick(v);
    }
}
