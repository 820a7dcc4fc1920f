/*
 * Filter predicate bound to one data source that defers to isUsableList, so an empty remote batch
 * passes only when persistence is off.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class NotEmptyFilterFunc implements rx.functions.Func1 {
    private final NewsListDataSource source;

    private NotEmptyFilterFunc(NewsListDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func1 create(NewsListDataSource source) {
        return new NotEmptyFilterFunc(source);
    }

    @Override
    public Object call(Object o1) {
        return NewsListDataSource.isUsableList(this.source, (List) o1);
    }
}
