/*
 * Deferred source for loadWebPage. On subscription, which runs on an io thread, it returns
 * loadDetailFromUrl's stream, so a cached result comes back without a refresh fetch.
 */
package com.bravero.module.info.detailcache;

import rx.functions.Func0;

final class NewsDetailFetcher implements Func0 {

    private final String openUrl;

    private NewsDetailFetcher(String openUrl) {
        this.openUrl = openUrl;
    }

    public static Func0 create(String openUrl) {
        return new NewsDetailFetcher(openUrl);
    }

    @Override
    public Object call() {
        return NewsDetailCache.loadDetailFromUrl(openUrl);
    }
}
