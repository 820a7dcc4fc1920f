/*
 * Rewrites the cached detail of a news item so that its collect state, or its media's follow
 * state, takes a new value. Each method loads the cached result by gid and does nothing when none
 * is cached. Otherwise it sets errno to 0, changes that one field and saves the result back under
 * the same gid.
 */
package com.bravero.module.info.RouterService;

import com.bravero.annotation.RouterExport;
import com.bravero.module.info.detailcache.NewsDetailCache;
import com.bravero.module.info.model.NewsDetail;

import common.service_interface.INewsCacheStateService;
import common.utils.model.news.Result;

@RouterExport
public class NewsCollectService implements INewsCacheStateService {
    @Override
    public void changeCache(String gid, int isCollect) {
        Result<NewsDetail> newsDetailResult = NewsDetailCache.loadCache(gid);
        if(newsDetailResult != null){
            newsDetailResult.errno = 0;
            NewsDetail detail = newsDetailResult.getData();
            detail.setIsCollect(isCollect);

            NewsDetailCache.saveCache(gid, newsDetailResult);

        }
    }

    @Override
    public void changeFollowCache(String gid, int isFollow) {
        Result<NewsDetail> newsDetailResult = NewsDetailCache.loadCache(gid);
        if(newsDetailResult != null){
            newsDetailResult.errno = 0;
            NewsDetail detail = newsDetailResult.getData();
            detail.getMedia().setIsfollow(isFollow);

            NewsDetailCache.saveCache(gid, newsDetailResult);

        }
    }
}
