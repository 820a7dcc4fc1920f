/*
 * Rx error callback bound to one VideoTagActivity that casts each error to Throwable and passes
 * it, with the activity, to the static onError.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class VideoTagErrorAction implements Action1 {
    private final VideoTagActivity activity;

    private VideoTagErrorAction(VideoTagActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(VideoTagActivity activity) {
        return new VideoTagErrorAction(activity);
    }

    @Override
    public void call(Object e) {
        // A value that is not a Throwable fails the cast with ClassCastException.
        VideoTagActivity.onError(activity, (Throwable) e);
    }
}
