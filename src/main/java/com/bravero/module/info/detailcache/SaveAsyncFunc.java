/*
 * Mapper bound to one NewsListDataSource. It casts each emitted value to List and returns whatever
 * that source's saveAsync produces for the list.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class SaveAsyncFunc implements rx.functions.Func1 {
    private final NewsListDataSource source;

    private SaveAsyncFunc(NewsListDataSource newsListDataSource) {
        this.source = newsListDataSource;
    }

    public static rx.functions.Func1 create(NewsListDataSource newsListDataSource) {
        return new SaveAsyncFunc(newsListDataSource);
    }

    @Override
    public Object call(Object x) {
        return source.saveAsync((List) x);
    }
}
