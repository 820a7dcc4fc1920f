/*
 * Main-thread task queued by NewsJsBridge.ChangeFollowCache. It looks up the news cache state
 * service through UrlOpener under the keys "info" and "news_cache_state" and passes it the gid and
 * state unchanged.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.router.UrlOpener;

import common.service_interface.INewsCacheStateService;

import rx.functions.Action0;

final class FollowCacheAction implements Action0 {
    private final String gid;
    private final int state;

    private FollowCacheAction(String gid, int state) {
        this.gid = gid;
        this.state = state;
    }

    public static Action0 create(String gid,int state) {
        return new FollowCacheAction(gid,state);
    }

    @Override
    public void call() {
        // The service is looked up each time the task runs rather than held, and no controller is
        // involved.
        INewsCacheStateService service=UrlOpener.getService("info", "news_cache_state", INewsCacheStateService.class);
        service.changeFollowCache(gid,state);
    }
}
