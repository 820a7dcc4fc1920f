/*
 * Adapts a click on the video view into the static RecordFragment.onVideoViewClick, passing the
 * held fragment and the clicked view.
 */
package com.bravero.module.live.short_video_record;

import android.view.View;

final class VideoViewClickListener
        implements
        View.OnClickListener {

    private final RecordFragment fragment;

    private VideoViewClickListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RecordFragment fragment) {
        return (new VideoViewClickListener(fragment));
    }

    @Override
    public void onClick(View _view) {
        // It forwards on every click, with no check of the fragment's state.
        RecordFragment.onVideoViewClick(fragment, _view);
    }
}
