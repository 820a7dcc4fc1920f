/*
 * Deferred Action0 that PoolRecycleConsumer schedules to refill WebViewPool. rebuildWebView does
 * nothing if the pool's context has been cleared by then.
 */
package com.bravero.module.info.newsdetail;

final class RebuildWebViewAction implements rx.functions.Action0 {
    private final WebViewPool pool;

    private RebuildWebViewAction(WebViewPool pool) {
        this.pool = pool;
    }

    public static rx.functions.Action0 create(WebViewPool pool) {
        return new RebuildWebViewAction(pool);
    }

    @Override
    public void call() {
        pool.rebuildWebView();
    }
}
