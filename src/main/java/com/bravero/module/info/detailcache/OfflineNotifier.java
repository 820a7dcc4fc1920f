package com.bravero.module.info.detailcache;

import d.c.d_2;

/**
 * Stateless shared adapter that calls onNewsOffline(gid) on each listener passed to it by
 * notifyAllWith.
 */
final class OfflineNotifier implements d_2 {

    private static final OfflineNotifier instance = new OfflineNotifier();

    private OfflineNotifier() {
    }

    public static d_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object l, Object gid) {
        ((NewsDetailCache.NewsOfflineListener)l).onNewsOffline((String)gid);
    }
}
