package com.bravero.module.info.datasource;

import java.util.List;

/**
 * Wraps a fetched list as a remote result (2) with the data source's latest tips.
 */
/*package*/ final class WrapRemoteNewsFunc implements rx.functions.Func1 {
    private final NewsListDataSource source;

    private WrapRemoteNewsFunc(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func1 create(NewsListDataSource source) {
        return new WrapRemoteNewsFunc(source);
    }

    @Override
    public Object call(Object list) {
        return NewsListDataSource.wrapRemoteNews(source, (List) list);
    }
}
