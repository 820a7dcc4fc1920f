package com.bravero.module.info.detailcache;

import d.c.c_2;

final class ClearGidAction implements c_2 {

    private final NewsDetailCache.VideoDetailLoader loader;

    private ClearGidAction(NewsDetailCache.VideoDetailLoader loader) {
        this.loader = loader;
    }

    public static c_2 create(NewsDetailCache.VideoDetailLoader loader) {
        return new ClearGidAction(loader);
    }

    @Override
    public void call(Object videoView) {
        // Clears the match, so a second fetchVideo with the same gid gets nothing.
        loader.currentGid = null;
    }
}
