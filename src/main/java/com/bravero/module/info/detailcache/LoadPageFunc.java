/*
 * Mapper tied to one NewsStreamDataSource. It casts each emitted value to
 * InfoStreamContract.LoadType, passes it to that source's loadPage, and returns the method's
 * result as the mapped value.
 */
package com.bravero.module.info.detailcache;

final class LoadPageFunc implements rx.functions.Func1 {
    private final NewsStreamDataSource source;

    private LoadPageFunc(NewsStreamDataSource newsStreamDataSource) {
        this.source = newsStreamDataSource;
    }

    public static rx.functions.Func1 create(NewsStreamDataSource newsStreamDataSource) {
        return new LoadPageFunc(newsStreamDataSource);
    }

    @Override
    public Object call(Object x) {
        return source.loadPage((com.bravero.info_stream_architecture.InfoStreamContract.LoadType) x);
    }
}
