/*
 * Bound to one gid, it writes each result it receives to the detail cache; loadDetailFromUrl uses
 * it to persist fetched results that passed its filters.
 */
package com.bravero.module.info.detailcache;

import com.bravero.module.info.model.NewsDetail;
import common.utils.model.news.Result;

import rx.functions.Action1;

final class CacheSaveAction implements Action1 {

    private final String gid;

    private CacheSaveAction(String gid) {
        this.gid = gid;
    }

    public static Action1 create(String gid) {
        return new CacheSaveAction(gid);
    }

    @Override
    public void call(Object newResult) {
        // The cast is unchecked. saveCache itself skips null results and results with a non-zero
        // errno.
        NewsDetailCache.saveCache(gid, (Result<NewsDetail>)newResult);
    }
}
