/*
 * Adapts VideoNewsFragment.shouldRefresh to an RxJava Func1 and returns its result to the stream.
 * The input is cast to Void, which only null can pass.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Func1;

final class ActivityResultFunc implements Func1 {
    private final VideoNewsFragment presenter;

    private ActivityResultFunc(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(VideoNewsFragment presenter) {
        return new ActivityResultFunc(presenter);
    }

    @Override
    public Object call(Object ignored) {
        return VideoNewsFragment.shouldRefresh(presenter, (Void) ignored);
    }
}
