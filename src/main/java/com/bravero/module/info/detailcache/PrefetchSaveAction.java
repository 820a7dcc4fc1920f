package com.bravero.module.info.detailcache;

import com.bravero.module.info.model.NewsDetail;
import common.utils.model.news.Result;

import d.c.c_2;

final class PrefetchSaveAction implements c_2 {

    private final String gid;

    private PrefetchSaveAction(String gid) {
        this.gid = gid;
    }

    public static c_2 create(String gid) {
        return new PrefetchSaveAction(gid);
    }

    @Override
    public void call(Object prefetchResult) {
        // saveCache drops null or errored results, so hasCache stays false and a later prefetch
        // for this gid tries again.
        NewsDetailCache.saveCache(gid, (Result<NewsDetail>)prefetchResult);
    }
}
