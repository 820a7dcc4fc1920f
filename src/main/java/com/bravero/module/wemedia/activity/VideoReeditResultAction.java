/*
 * Rx success callback bound to one VideoReeditActivity that casts each value to ModelBase and
 * passes it, with the activity, to the static VideoReeditActivity.onResult.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

import rx.functions.Action1;

final class VideoReeditResultAction implements Action1 {
    private final VideoReeditActivity activity;

    private VideoReeditResultAction(VideoReeditActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(VideoReeditActivity activity) {
        return new VideoReeditResultAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value of any other type throws ClassCastException before onResult runs.
        VideoReeditActivity.onResult(activity, (ModelBase) o);
    }
}
