/*
 * Success callback for NewsDetailCache.prefetch that stores each fetched result under its gid.
 * saveCache skips null and non-zero-errno results, so a failed response leaves no cache file.
 */
package com.bravero.module.info.detailcache;

import com.bravero.module.info.model.NewsDetail;
import common.utils.model.news.Result;

import rx.functions.Action1;

final class PrefetchSaveAction implements Action1 {

    private final String gid;

    private PrefetchSaveAction(String gid) {
        this.gid = gid;
    }

    public static Action1 create(String gid) {
        return new PrefetchSaveAction(gid);
    }

    @Override
    public void call(Object prefetchResult) {
        NewsDetailCache.saveCache(gid, (Result<NewsDetail>)prefetchResult);
    }
}
