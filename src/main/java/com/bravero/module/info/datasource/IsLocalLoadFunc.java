/*
 * filter predicate for NewsListDataSource.loadPage. It passes a load type only when it is
 * TYPE_BOTH or TYPE_LOCAL, so the local branch of the concat runs for those two and is skipped
 * otherwise.
 */
package com.bravero.module.info.datasource;

import com.bravero.info_stream_architecture.InfoStreamContract;

final class IsLocalLoadFunc implements rx.functions.Func1 {

    private static final IsLocalLoadFunc instance;

    static {
        instance = new IsLocalLoadFunc();
    }

    private IsLocalLoadFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        InfoStreamContract.LoadType loadType = (InfoStreamContract.LoadType) o;
        return loadType == InfoStreamContract.LoadType.TYPE_BOTH || loadType == InfoStreamContract.LoadType.TYPE_LOCAL;
    }
}
