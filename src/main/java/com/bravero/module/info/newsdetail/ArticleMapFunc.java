package com.bravero.module.info.newsdetail;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import d.c.o;

final class ArticleMapFunc implements o {
    private static final ArticleMapFunc instance = new ArticleMapFunc();

    private ArticleMapFunc() {
    }

    public static o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object panel) {
        return VideoNewsFragment.mapArticle((VideoPanelView) panel);
    }
}
