/*
 * Shared stateless Func1 that maps each emitted VideoPanelView to the result of
 * VideoNewsFragment.hasCachedPanel. It has no fields, so the single instance can serve every
 * stream.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import rx.functions.Func1;

final class ArticleMapFunc implements Func1 {
    private static final ArticleMapFunc instance = new ArticleMapFunc();

    private ArticleMapFunc() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object panel) {
        return VideoNewsFragment.hasCachedPanel((VideoPanelView) panel);
    }
}
