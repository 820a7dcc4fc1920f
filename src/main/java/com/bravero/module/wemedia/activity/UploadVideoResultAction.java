package com.bravero.module.wemedia.activity;

import com.bravero.module.wemedia.model.UploadVideo;

import common.utils.model.ModelBase;

import rx.functions.Action1;

/**
 * Captures the UploadVideo at request time, so onDeleteResult can pair the returned model with
 * that video.
 */
final class UploadVideoResultAction implements Action1 {
    private final MyUploadVideoActivity$1 owner;

    private final UploadVideo video;

    private UploadVideoResultAction(MyUploadVideoActivity$1 o, UploadVideo video) {
        owner = o;
        this.video = video;
    }

    public static Action1 create(MyUploadVideoActivity$1 o, UploadVideo video) {
        return new UploadVideoResultAction(o, video);
    }

    @Override
    public void call(Object o) {
        // Results that are not ModelBase throw ClassCastException.
        MyUploadVideoActivity$1.onDeleteResult(owner, video, (ModelBase) o);
    }
}
