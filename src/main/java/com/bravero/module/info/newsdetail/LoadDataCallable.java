/*
 * Func0 that, each time it is called, returns whatever VideoNewsFragment.createPanel yields for
 * the fragment captured at creation. This lets the panel be produced lazily inside a stream.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Func0;

final class LoadDataCallable implements Func0 {
    private final VideoNewsFragment presenter;

    private LoadDataCallable(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static Func0 create(VideoNewsFragment presenter) {
        return new LoadDataCallable(presenter);
    }

    @Override
    public Object call() {
        return VideoNewsFragment.createPanel(presenter);
    }
}
