package com.bravero.module.info.fragment;

import android.view.View;

/**
 * Each click passes the captured fragment and the clicked view to VideoFragment's static handler.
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
        VideoFragment.onVideoClick(this.fragment, view);
    }

}
