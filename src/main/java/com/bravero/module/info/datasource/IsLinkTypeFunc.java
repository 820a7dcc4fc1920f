/*
 * filter predicate used in image prefetching that returns true only for items of type 1 or 3. A
 * null item would throw, but in prefetchImages HasOpenUrlFunc runs first.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

final class IsLinkTypeFunc implements rx.functions.Func1 {

    private static final IsLinkTypeFunc instance;

    static {
        instance = new IsLinkTypeFunc();
    }

    private IsLinkTypeFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        RefactorNewsItemModel item = (RefactorNewsItemModel) o;
        return item.getType() == 1 || item.getType() == 3;
    }
}
