package com.bravero.module.info.newsdetail;

import common.utils.model.NewsItemModel;

/**
 * Holds the bridge and model so that call() can later pass both to NewsJsBridge.access$10500.
 */
final class NewsItemAction implements rx.functions.Action0 {
    private final NewsJsBridge bridge;
    private final NewsItemModel model;

    private NewsItemAction(NewsJsBridge bridge, NewsItemModel model) {
        this.bridge = bridge;
        this.model = model;
    }

    public static rx.functions.Action0 create(NewsJsBridge bridge, NewsItemModel model) {
        return new NewsItemAction(bridge, model);
    }

    @Override
    public void call() {
        NewsJsBridge.openPhotoPreview(bridge, model);
    }
}
