/*
 * Side effect in fetchWebView that clears the loader's currentGid after handing out the view.
 * Later fetches for that gid then get nothing, and loadWebPage will prepare that gid again.
 */
package com.bravero.module.info.detailcache;

import rx.functions.Action1;

final class WebViewAction implements Action1 {

    private final NewsDetailCache.WebDetailLoader loader;

    private WebViewAction(NewsDetailCache.WebDetailLoader loader) {
        this.loader = loader;
    }

    public static Action1 create(NewsDetailCache.WebDetailLoader loader) {
        return new WebViewAction(loader);
    }

    @Override
    public void call(Object webView) {
        loader.currentGid = null;
    }
}
