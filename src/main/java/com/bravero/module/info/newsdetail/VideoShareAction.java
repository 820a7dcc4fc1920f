package com.bravero.module.info.newsdetail;

import common.utils.model.LogShareModel;

/**
 * A share button of the video player: shares the video to the tapped platform with its log model.
 */
final class VideoShareAction implements rx.functions.Action1<Integer> {
    private final VideoNewsFragment fragment;
    private final LogShareModel logShareModel;

    private VideoShareAction(VideoNewsFragment fragment, LogShareModel logShareModel) {
        this.fragment = fragment;
        this.logShareModel = logShareModel;
    }

    public static rx.functions.Action1<Integer> create(VideoNewsFragment fragment, LogShareModel logShareModel) {
        return new VideoShareAction(fragment, logShareModel);
    }

    @Override
    public void call(Integer platform) {
        VideoNewsFragment.shareVideo(fragment, logShareModel, platform);
    }
}
