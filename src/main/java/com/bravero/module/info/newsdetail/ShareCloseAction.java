/*
 * Adapts VideoNewsFragment.releasePlayer to an RxJava Action1 for the captured fragment. The
 * emitted value is cast to Void, which only null can pass.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Action1;

final class ShareCloseAction implements Action1 {
    private final VideoNewsFragment presenter;

    private ShareCloseAction(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(VideoNewsFragment presenter) {
        return new ShareCloseAction(presenter);
    }

    @Override
    public void call(Object ignored) {
        VideoNewsFragment.releasePlayer(presenter, (Void) ignored);
    }
}
