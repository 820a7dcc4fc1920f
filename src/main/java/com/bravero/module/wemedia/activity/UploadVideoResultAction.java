/*
 * Rx success callback bound to one UploadVideoListHandler and one UploadVideo; each emitted value
 * is cast to ModelBase and passed, with both, to the static onDeleteResult.
 */
package com.bravero.module.wemedia.activity;

import com.bravero.module.wemedia.model.UploadVideo;

import common.utils.model.ModelBase;

import rx.functions.Action1;

final class UploadVideoResultAction implements Action1 {
    private final MyUploadVideoActivity.UploadVideoListHandler owner;

    /**
     * The video captured at creation, so every result is reported against that same video.
     */
    private final UploadVideo video;

    private UploadVideoResultAction(MyUploadVideoActivity.UploadVideoListHandler owner, UploadVideo video) {
        this.owner = owner;
        this.video = video;
    }

    public static Action1 create(MyUploadVideoActivity.UploadVideoListHandler owner, UploadVideo video) {
        return new UploadVideoResultAction(owner, video);
    }

    @Override
    public void call(Object o) {
        // A value that is not a ModelBase throws ClassCastException before onDeleteResult is
        // reached.
        MyUploadVideoActivity.UploadVideoListHandler.onDeleteResult(owner, video, (ModelBase) o);
    }
}
