/*
 * Stateless mapper that wraps a list, order unchanged, into a Pair whose first value is 2 and
 * whose second is an InfoStreamDataList of that list; PagedDataSource uses it as its final step.
 */
package com.bravero.module.live.information_stream.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import java.util.List;

final class PageListWrapper implements rx.functions.Func1 {
    private static final PageListWrapper INSTANCE = new PageListWrapper();

    private PageListWrapper() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        List list = (List) o;
        return new Pair(2, new InfoStreamDataList(list));
    }
}
