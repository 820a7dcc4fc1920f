package com.bravero.module.info.detailcache;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import rx.functions.Action1;

/**
 * Final subscriber in loadVideo: it publishes the panel, which may be null, to the loader's
 * AsyncSubject and then completes the subject, releasing the value to fetchVideo subscribers.
 */
final class VideoSubjectNext implements Action1 {

    private final NewsDetailCache.VideoDetailLoader loader;

    private VideoSubjectNext(NewsDetailCache.VideoDetailLoader loader) {
        this.loader = loader;
    }

    public static Action1 create(NewsDetailCache.VideoDetailLoader loader) {
        return new VideoSubjectNext(loader);
    }

    @Override
    public void call(Object videoView) {
        VideoPanelView v = (VideoPanelView)videoView;
        loader.videoSubject.onNext(v);
        // Without onCompleted the AsyncSubject would never emit, and fetchVideo subscribers would
        // wait indefinitely.
        loader.videoSubject.onCompleted();
    }
}
