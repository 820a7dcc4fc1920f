package com.bravero.module.info.detailcache;

import d.c.b_2;

final class RemoveCacheAction implements b_2 {

    private final String gid;

    private RemoveCacheAction(String gid) {
        this.gid = gid;
    }

    public static b_2 create(String gid) {
        return new RemoveCacheAction(gid);
    }

    @Override
    public void a() {
        // Deletes no file itself; it only notifies every registered NewsOfflineListener with gid.
        NewsDetailCache.listeners.notifyAllWith(OfflineNotifier.getInstance(), gid);
    }
}
