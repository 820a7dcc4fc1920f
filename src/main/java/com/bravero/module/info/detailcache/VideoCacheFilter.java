/*
 * Predicate for fetchVideo that ignores the emitted panel and checks only the loader: it passes
 * when currentGid is non-empty and equals the requested gid.
 */
package com.bravero.module.info.detailcache;

import android.text.TextUtils;

import rx.functions.Func1;

final class VideoCacheFilter implements Func1 {

    private final NewsDetailCache.VideoDetailLoader loader;
    private final String gid;

    private VideoCacheFilter(NewsDetailCache.VideoDetailLoader loader, String gid) {
        this.loader = loader;
        this.gid = gid;
    }

    public static Func1 create(NewsDetailCache.VideoDetailLoader loader, String gid) {
        return new VideoCacheFilter(loader, gid);
    }

    @Override
    public Object call(Object videoView) {
        // currentGid is read at emission time, so after ClearGidAction nulls it, checks fail until
        // loadVideo records a gid again.
        return !TextUtils.isEmpty(loader.currentGid) && loader.currentGid.equals(gid);
    }
}
