package com.bravero.module.info.newsdetail;

import common.utils.model.news.NewsVideoBody;

/**
 * Holds the bridge and body so that call() can later pass both to NewsJsBridge.access$10600.
 */
final class NewsVideoAction implements rx.functions.Action0 {
    private final NewsJsBridge bridge;
    private final NewsVideoBody body;

    private NewsVideoAction(NewsJsBridge bridge, NewsVideoBody body) {
        this.bridge = bridge;
        this.body = body;
    }

    public static rx.functions.Action0 create(NewsJsBridge bridge, NewsVideoBody body) {
        return new NewsVideoAction(bridge, body);
    }

    @Override
    public void call() {
        NewsJsBridge.openVideo(bridge, body);
    }
}
