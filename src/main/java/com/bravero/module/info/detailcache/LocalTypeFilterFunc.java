/*
 * Shared stateless filter predicate for loadPage that passes TYPE_BOTH and TYPE_LOCAL, so the
 * local branch of the concat emits only for those two load types.
 */
package com.bravero.module.info.detailcache;

import com.bravero.info_stream_architecture.InfoStreamContract;

final class LocalTypeFilterFunc implements rx.functions.Func1 {
    private static final LocalTypeFilterFunc INSTANCE = new LocalTypeFilterFunc();

    private LocalTypeFilterFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        return NewsListDataSource.isLocalType((InfoStreamContract.LoadType) o1);
    }
}
