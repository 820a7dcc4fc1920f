/*
 * Shared stateless filter predicate for loadPage that passes TYPE_BOTH and TYPE_REMOTE, so the
 * network branch of the concat runs only for those two types.
 */
package com.bravero.module.info.detailcache;

import com.bravero.info_stream_architecture.InfoStreamContract;

final class RemoteTypeFilterFunc implements rx.functions.Func1 {
    private static final RemoteTypeFilterFunc INSTANCE = new RemoteTypeFilterFunc();

    private RemoteTypeFilterFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        return NewsListDataSource.isRemoteType((InfoStreamContract.LoadType) o1);
    }
}
