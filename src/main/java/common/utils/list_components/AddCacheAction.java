/*
 * Deferred task that, when run, looks up the news cache-state service through the router and calls
 * changeCache with the stored gid and the value 1.
 */
package common.utils.list_components;

import com.bravero.router.UrlOpener;

import common.service_interface.INewsCacheStateService;

class AddCacheAction implements rx.functions.Action0 {
    private final String gid;

    public AddCacheAction(String gid) {
        this.gid = gid;
    }

    public static AddCacheAction create(String gid) {
        return new AddCacheAction(gid);
    }

    @Override
    public void call() {
        INewsCacheStateService mService = UrlOpener.getService("info", "news_cache_state", INewsCacheStateService.class);
        mService.changeCache(gid, 1);
    }
}
