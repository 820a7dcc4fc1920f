/*
 * Function bound to a NewsDetailCache.WebDetailLoader and a gid string. For each NewsDetailWebView
 * it returns whatever WebDetailLoader.filterWebView gives for that loader, gid and view.
 */
package com.bravero.module.info.detailcache;

import com.bravero.module.info.newsdetail.NewsDetailWebView;

final class WebViewFilterFunc implements d.c.o {
    private final NewsDetailCache.WebDetailLoader loader;
    private final String gid;

    private WebViewFilterFunc(NewsDetailCache.WebDetailLoader loader, String gid) {
        this.loader = loader;
        this.gid = gid;
    }

    public static d.c.o create(NewsDetailCache.WebDetailLoader loader, String gid) {
        return new WebViewFilterFunc(loader, gid);
    }

    @Override
    public Object call(Object o1) {
        return NewsDetailCache.WebDetailLoader.filterWebView(
                this.loader, this.gid, (NewsDetailWebView) o1);
    }
}
