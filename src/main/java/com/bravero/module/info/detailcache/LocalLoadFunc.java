/*
 * flatMap function bound to one data source that ignores the load type it receives and returns
 * loadCachedOrFetch's result. loadPage reaches it only after LocalTypeFilterFunc has passed the
 * type.
 */
package com.bravero.module.info.detailcache;

import com.bravero.info_stream_architecture.InfoStreamContract;

final class LocalLoadFunc implements rx.functions.Func1 {
    private final NewsListDataSource source;

    private LocalLoadFunc(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func1 create(NewsListDataSource source) {
        return new LocalLoadFunc(source);
    }

    @Override
    public Object call(Object o1) {
        return NewsListDataSource.loadLocal(this.source, (InfoStreamContract.LoadType) o1);
    }
}
