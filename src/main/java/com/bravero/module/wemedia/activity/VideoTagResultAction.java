/*
 * Rx success callback bound to one VideoTagActivity that casts each emitted value to ModelBase and
 * hands it, with the activity, to the static onResult.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

import rx.functions.Action1;

final class VideoTagResultAction implements Action1 {
    private final VideoTagActivity activity;

    private VideoTagResultAction(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(VideoTagActivity activity) {
        return new VideoTagResultAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value of any other type throws ClassCastException before onResult runs.
        VideoTagActivity.onResult(activity, (ModelBase) o);
    }
}
