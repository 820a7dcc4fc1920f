/*
 * Rx success callback bound to one VideoReeditActivity that casts each value to ModelBase and
 * passes it, with the activity, to the static onUpdateResult.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

import rx.functions.Action1;

final class VideoReeditUpdateAction implements Action1 {
    private final VideoReeditActivity activity;

    private VideoReeditUpdateAction(VideoReeditActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(VideoReeditActivity activity) {
        return new VideoReeditUpdateAction(activity);
    }

    @Override
    public void call(Object o) {
        // A value that is not a ModelBase throws ClassCastException before onUpdateResult runs.
        VideoReeditActivity.onUpdateResult(activity, (ModelBase) o);
    }
}
