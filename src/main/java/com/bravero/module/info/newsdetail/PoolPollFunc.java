/*
 * Mapping step that ignores its input and removes the head of the pool's queue. It yields null
 * when the queue is empty.
 */
package com.bravero.module.info.newsdetail;

final class PoolPollFunc implements rx.functions.Func1 {
    private final WebViewPool pool;

    private PoolPollFunc(WebViewPool pool) {
        this.pool = pool;
    }

    public static rx.functions.Func1 create(WebViewPool pool) {
        return new PoolPollFunc(pool);
    }

    @Override
    public Object call(Object o) {
        return pool.webViewPool.poll();
    }
}
