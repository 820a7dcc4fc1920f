/*
 * Stateless two-argument action for CallbackList.notifyAllWith: it treats its first argument as a
 * NewsOfflineListener and its second as the gid string.
 */
package com.bravero.module.info.detailcache;

import rx.functions.Action2;

final class OfflineNotifier implements Action2 {

    private static final OfflineNotifier instance = new OfflineNotifier();

    private OfflineNotifier() {
    }

    public static Action2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object l, Object gid) {
        ((NewsDetailCache.NewsOfflineListener)l).onNewsOffline((String)gid);
    }
}
