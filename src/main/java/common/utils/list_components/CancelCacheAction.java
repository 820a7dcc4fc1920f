/*
 * Deferred task that looks up the news cache-state service through the router on each run and
 * calls changeCache with the stored gid and 0, the counterpart of AddCacheAction's 1.
 */
package common.utils.list_components;

import com.bravero.router.UrlOpener;

import common.service_interface.INewsCacheStateService;

class CancelCacheAction implements rx.functions.Action0 {
    private final String gid;

    public CancelCacheAction(String gid) {
        this.gid = gid;
    }

    public static CancelCacheAction create(String gid) {
        return new CancelCacheAction(gid);
    }

    @Override
    public void call() {
        INewsCacheStateService mService = UrlOpener.getService("info", "news_cache_state", INewsCacheStateService.class);
        mService.changeCache(gid, 0);
    }
}
