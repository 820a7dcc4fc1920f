package com.bravero.module.info.newsdetail;

final class PoolPollFunc implements d.c.o {
    private final WebViewPool pool;

    private PoolPollFunc(WebViewPool pool) {
        this.pool = pool;
    }

    public static d.c.o create(WebViewPool pool) {
        return new PoolPollFunc(pool);
    }

    @Override
    public Object call(Object o) {
        // poll returns null on an empty queue instead of blocking. NonNullCheckFunc filters that
        // out.
        return pool.webViewPool.poll();
    }
}
