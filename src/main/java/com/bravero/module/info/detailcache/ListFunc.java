/*
 * Stateless shared mapper that turns an emitted List into whatever NewsListDataSource.toLocalPair
 * returns for it.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class ListFunc implements rx.functions.Func1 {
    private static final ListFunc INSTANCE = new ListFunc();

    private ListFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.toLocalPair((List) x);

    }
}
