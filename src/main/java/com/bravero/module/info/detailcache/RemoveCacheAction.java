/*
 * Main-thread task scheduled by PrefetchErrorAction. It deletes no file itself and only notifies
 * every registered NewsOfflineListener of the gid through OfflineNotifier.
 */
package com.bravero.module.info.detailcache;

import rx.functions.Action0;

final class RemoveCacheAction implements Action0 {

    private final String gid;

    private RemoveCacheAction(String gid) {
        this.gid = gid;
    }

    public static Action0 create(String gid) {
        return new RemoveCacheAction(gid);
    }

    @Override
    public void call() {
        NewsDetailCache.listeners.notifyAllWith(OfflineNotifier.getInstance(), gid);
    }
}
