package com.bravero.module.info.detailcache;

import d.c.c_2;

final class WebViewAction implements c_2 {

    private final NewsDetailCache.WebDetailLoader loader;

    private WebViewAction(NewsDetailCache.WebDetailLoader loader) {
        this.loader = loader;
    }

    public static c_2 create(NewsDetailCache.WebDetailLoader loader) {
        return new WebViewAction(loader);
    }

    @Override
    public void call(Object webView) {
        // Clears currentGid, so a later loadWebPage with the same gid builds a new view.
        loader.currentGid = null;
    }
}
