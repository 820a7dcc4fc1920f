package com.bravero.module.info.detailcache;

import com.bravero.module.info.model.NewsDetail;
import common.utils.model.news.Result;

import d.c.c_2;

final class CacheSaveAction implements c_2 {

    private final String gid;

    private CacheSaveAction(String gid) {
        this.gid = gid;
    }

    public static c_2 create(String gid) {
        return new CacheSaveAction(gid);
    }

    @Override
    public void call(Object newResult) {
        // Overwrites the gid's cache file; saveCache itself skips null results and non-zero errno.
        NewsDetailCache.saveCache(gid, (Result<NewsDetail>)newResult);
    }
}
