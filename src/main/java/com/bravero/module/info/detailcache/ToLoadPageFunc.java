/*
 * Stateless shared mapper: it casts each emitted value to InfoStreamContract.LoadType and returns
 * whatever the static NewsStreamDataSource.toLoadPage gives for it.
 */
package com.bravero.module.info.detailcache;

final class ToLoadPageFunc implements rx.functions.Func1 {
    private static final ToLoadPageFunc INSTANCE = new ToLoadPageFunc();

    private ToLoadPageFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsStreamDataSource.toLoadPage((com.bravero.info_stream_architecture.InfoStreamContract.LoadType) x);
    }
}
