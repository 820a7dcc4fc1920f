package com.bravero.module.info.detailcache;

import d.c.n;

final class NewsDetailFetcher implements n {

    private final String openUrl;

    private NewsDetailFetcher(String openUrl) {
        this.openUrl = openUrl;
    }

    public static n create(String openUrl) {
        return new NewsDetailFetcher(openUrl);
    }

    @Override
    public Object call() {
        // Calls loadDetailFromUrl only when invoked, so the web loader reuses its cache and
        // refresh logic.
        return NewsDetailCache.loadDetailFromUrl(openUrl);
    }
}
