/*
 * Callback bound to one NewsDetailCache.WebDetailLoader that passes each NewsDetailWebView it
 * receives to WebDetailLoader.showWebView.
 */
package com.bravero.module.info.detailcache;

import com.bravero.module.info.newsdetail.NewsDetailWebView;

final class WebViewAction implements d.c.c_2 {
    private final NewsDetailCache.WebDetailLoader loader;

    private WebViewAction(NewsDetailCache.WebDetailLoader loader) {
        this.loader = loader;
    }

    public static d.c.c_2 create(NewsDetailCache.WebDetailLoader loader) {
        return new WebViewAction(loader);
    }

    @Override
    public void call(Object o) {
        NewsDetailCache.WebDetailLoader.showWebView(this.loader, (NewsDetailWebView) o);
    }
}
