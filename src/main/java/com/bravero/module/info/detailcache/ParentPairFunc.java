package com.bravero.module.info.detailcache;

import common.utils.model.RefactorNewsItemModel;

/**
 * Pairs a child item with its group.
 */
final class ParentPairFunc implements rx.functions.Func1 {
    private final RefactorNewsItemModel parent;

    private ParentPairFunc(RefactorNewsItemModel parent) {
        this.parent = parent;
    }

    public static rx.functions.Func1 create(RefactorNewsItemModel parent) {
        return new ParentPairFunc(parent);
    }

    @Override
    public Object call(Object x) {
        return NewsListDataSource.pairWithParent(parent, (RefactorNewsItemModel) x);
    }
}
