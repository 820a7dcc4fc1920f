package com.bravero.module.info.detailcache;

import java.util.List;

/**
 * Wraps a fetched list as a remote result (2) with the latest tips.
 */
final class RemotePairFunc implements rx.functions.Func1 {
    private final NewsListDataSource source;

    private RemotePairFunc(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func1 create(NewsListDataSource source) {
        return new RemotePairFunc(source);
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.toRemotePair(source, (List) x);
    }
}
