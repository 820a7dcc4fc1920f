package com.bravero.module.info.newsdetail;

import android.view.View;

/**
 * A tap on the mini player shows the video's page again.
 */
final class ShowContentClickListener implements View.OnClickListener {
    private final VideoNewsFragment fragment;

    private ShowContentClickListener(VideoNewsFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(VideoNewsFragment fragment) {
        return new ShowContentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        VideoNewsFragment.onMiniPlayerClick(fragment, view);
    }
}
