/*
 * Stateless shared mapper: it casts each emitted value to InfoStreamContract.LoadType and returns
 * whatever the static NewsStreamDataSource.toFetchPage gives for it.
 */
package com.bravero.module.info.detailcache;

final class ToFetchPageFunc implements rx.functions.Func1 {
    private static final ToFetchPageFunc INSTANCE = new ToFetchPageFunc();

    private ToFetchPageFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsStreamDataSource.toFetchPage((com.bravero.info_stream_architecture.InfoStreamContract.LoadType) x);
    }
}
