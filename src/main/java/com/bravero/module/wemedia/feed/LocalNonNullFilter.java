/*
 * Filter predicate that drops null items, so LocalItemFormatter never receives one.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

final class LocalNonNullFilter implements Func1 {
    private static final LocalNonNullFilter INSTANCE = new LocalNonNullFilter();

    private LocalNonNullFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        RefactorNewsItemModel item = (RefactorNewsItemModel) o;
        return item != null;
    }
}
