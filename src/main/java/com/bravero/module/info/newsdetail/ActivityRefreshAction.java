/*
 * Adapts VideoNewsFragment.reloadVideo to an RxJava Action1 for use as a stream callback. The
 * emitted value is cast to Void, and only null passes that cast.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Action1;

final class ActivityRefreshAction implements Action1 {
    private final VideoNewsFragment presenter;

    private ActivityRefreshAction(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(VideoNewsFragment presenter) {
        return new ActivityRefreshAction(presenter);
    }

    @Override
    public void call(Object ignored) {
        VideoNewsFragment.reloadVideo(presenter, (Void) ignored);
    }
}
