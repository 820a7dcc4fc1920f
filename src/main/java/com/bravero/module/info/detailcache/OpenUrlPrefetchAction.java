/*
 * Callback bound to one data source that sends each remote batch to preloadOpenUrls, which starts
 * its own detail prefetch without blocking the chain.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class OpenUrlPrefetchAction implements rx.functions.Action1 {
    private final NewsListDataSource source;

    private OpenUrlPrefetchAction(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action1 create(NewsListDataSource source) {
        return new OpenUrlPrefetchAction(source);
    }

    @Override
    public void call(Object o) {
        this.source.preloadOpenUrls((List) o);
    }
}
