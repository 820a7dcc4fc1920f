/*
 * Filter predicate for the attended-event pipeline that drops null items before ItemFormatter
 * runs.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

final class NonNullFilter implements Func1 {
    private static final NonNullFilter INSTANCE = new NonNullFilter();

    private NonNullFilter() {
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
