/*
 * Runs after each poll of WebViewPool and schedules a refill once the queue has been drained.
 */
package com.bravero.module.info.newsdetail;

import java.util.concurrent.TimeUnit;

final class PoolRecycleConsumer implements rx.functions.Action1 {
    private final WebViewPool pool;

    private PoolRecycleConsumer(WebViewPool pool) {
        this.pool = pool;
    }

    public static rx.functions.Action1 create(WebViewPool pool) {
        return new PoolRecycleConsumer(pool);
    }

    @Override
    public void call(Object o) {
        // 池已空时延迟补充一个WebView
        final WebViewPool pool = this.pool;
        // For example, if one queued view was just polled, the size becomes 0 and a rebuild runs
        // on the main thread 800 ms later.
        if (pool.webViewPool.size() == 0) {
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker()
                    .schedule(RebuildWebViewAction.create(pool), 800, TimeUnit.MILLISECONDS);
        }
    }
}
