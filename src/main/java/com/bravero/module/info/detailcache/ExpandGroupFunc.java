/*
 * Shared stateless mapper for flatMap that turns one news item into an Observable of itself or,
 * for group types 8 and 14, of its nested items.
 */
package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

final class ExpandGroupFunc implements rx.functions.Func1 {
    private static final ExpandGroupFunc INSTANCE = new ExpandGroupFunc();

    private ExpandGroupFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        return NewsListDataSource.expandGroup((RefactorNewsItemModel) o1);
    }
}
