/*
 * Side effect for VideoDetailLoader.fetchVideo that clears the loader's currentGid once a panel is
 * delivered, so VideoCacheFilter rejects later fetches for that gid.
 */
package com.bravero.module.info.detailcache;

import rx.functions.Action1;

final class ClearGidAction implements Action1 {

    private final NewsDetailCache.VideoDetailLoader loader;

    private ClearGidAction(NewsDetailCache.VideoDetailLoader loader) {
        this.loader = loader;
    }

    public static Action1 create(NewsDetailCache.VideoDetailLoader loader) {
        return new ClearGidAction(loader);
    }

    @Override
    public void call(Object videoView) {
        loader.currentGid = null;
    }
}
