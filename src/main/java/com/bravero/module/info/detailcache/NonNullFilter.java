/*
 * Singleton predicate for fetchVideo that drops null panels; loadVideo pushes a null panel into
 * its subject when panel setup fails.
 */
package com.bravero.module.info.detailcache;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import rx.functions.Func1;

final class NonNullFilter implements Func1 {

    private static final NonNullFilter instance = new NonNullFilter();

    private NonNullFilter() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object videoView) {
        return (VideoPanelView)videoView != null;
    }
}
