/*
 * filter predicate that passes a news list only when it is non-null and holds at least one item.
 * loadPrefetch applies it, so switchIfEmpty falls back to a remote fetch otherwise.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class NonEmptyCheckFunc implements rx.functions.Func1 {

    private static final NonEmptyCheckFunc instance;

    static {
        instance = new NonEmptyCheckFunc();
    }

    private NonEmptyCheckFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        List<RefactorNewsItemModel> list = (List<RefactorNewsItemModel>) o;
        return list != null && list.size() > 0;
    }
}
