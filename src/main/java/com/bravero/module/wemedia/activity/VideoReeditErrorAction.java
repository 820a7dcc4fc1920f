/*
 * Shared, stateless Rx error callback that casts each error to Throwable and passes it to the
 * static VideoReeditActivity.onError, with no activity instance involved.
 */
package com.bravero.module.wemedia.activity;

import rx.functions.Action1;

final class VideoReeditErrorAction implements Action1 {
    private final static VideoReeditErrorAction INSTANCE = new VideoReeditErrorAction();

    private VideoReeditErrorAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        VideoReeditActivity.onError((Throwable) o);
    }
}
