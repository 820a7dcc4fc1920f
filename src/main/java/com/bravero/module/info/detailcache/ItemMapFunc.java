/*
 * Mapper bound to one NewsListDataSource. It casts each emitted value to LoadType and passes it,
 * along with that source, to the static NewsListDataSource.loadRemote, whose result becomes the
 * mapped value.
 */
package com.bravero.module.info.detailcache;

final class ItemMapFunc implements rx.functions.Func1 {
    private final NewsListDataSource source;

    private ItemMapFunc(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static rx.functions.Func1 create(NewsListDataSource newsListDataSource) {
        return new ItemMapFunc(newsListDataSource);
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.loadRemote(source, (com.bravero.info_stream_architecture.InfoStreamContract.LoadType) x);
    }
}
