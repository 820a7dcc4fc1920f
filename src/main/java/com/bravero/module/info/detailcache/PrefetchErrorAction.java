package com.bravero.module.info.detailcache;

import com.bravero.module.info.model.NewsDetail;
import common.utils.model.news.Result;

import rx.functions.Action1;

final class PrefetchErrorAction implements Action1 {

    private final boolean prefetch;
    private final String gid;

    private PrefetchErrorAction(boolean prefetch, String gid) {
        this.prefetch = prefetch;
        this.gid = gid;
    }

    public static Action1 create(boolean prefetch, String gid) {
        return new PrefetchErrorAction(prefetch, gid);
    }

    @Override
    public void call(Object err) {
        // The argument must be a Result; any other value throws ClassCastException.
        Result<NewsDetail> result = (Result<NewsDetail>)err;
        // For a prefetch, errno 20001 is ignored, so offline listeners hear only about user-facing
        // loads.
        if (result.errno == 20001 && !prefetch) {
            //the news is offline, notify the listeners on the main thread
            rx.android.schedulers.AndroidSchedulers.a().createWorker().schedule(RemoveCacheAction.create(gid));
        }
    }
}
