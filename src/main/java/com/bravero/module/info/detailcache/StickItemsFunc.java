/*
 * Stateless shared mapper: it casts each emitted value to List and returns whatever
 * NewsStreamDataSource.getStickItems produces for that list.
 */
package com.bravero.module.info.detailcache;

import java.util.List;

final class StickItemsFunc implements rx.functions.Func1 {
    private static final StickItemsFunc INSTANCE = new StickItemsFunc();

    private StickItemsFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        return NewsStreamDataSource.getStickItems((List) x);
    }
}
