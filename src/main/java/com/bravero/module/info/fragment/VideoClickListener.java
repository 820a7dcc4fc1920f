package com.bravero.module.info.fragment;

import android.view.View;

/**
 * Each click runs the captured fragment's startLive; the clicked view is not used.
 */
final class VideoClickListener implements View.OnClickListener {
    private final VideoFragment fragment;

    private VideoClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VideoFragment fragment) {
        return new VideoClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.startLive();
    }

}
