/*
 * Predicate over adapter view objects that compares each candidate with one UploadVideo fixed at
 * construction.
 */
package com.bravero.module.wemedia.activity;

import com.bravero.module.wemedia.model.UploadVideo;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

/**
 * Matches adapter entries against the UploadVideo captured at creation. The comparison lives in
 * MyUploadVideoActivity.UploadVideoListHandler.matchesVideo.
 */
final class UploadVideoFilter implements ViewObjectMatcher {
    /**
     * The video every candidate is compared against; it stays the same for the life of this
     * matcher.
     */
    private final UploadVideo video;

    private UploadVideoFilter(UploadVideo video) {
        this.video = video;
    }

    public static ViewObjectMatcher create(UploadVideo video) {
        return new UploadVideoFilter(video);
    }

    @Override
    public boolean matches(ViewObject vo) {
        // The result is exactly what matchesVideo returns, with the captured video always passed
        // first.
        return MyUploadVideoActivity.UploadVideoListHandler.matchesVideo(video, vo);
    }
}
