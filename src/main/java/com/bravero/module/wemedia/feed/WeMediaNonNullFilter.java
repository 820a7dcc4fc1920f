/*
 * Filter predicate that passes any non-null news item, so null entries in a follow-list response
 * are removed before the items are collected back into a list.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.RefactorNewsItemModel;

final class WeMediaNonNullFilter implements rx.functions.Func1 {
    private final static WeMediaNonNullFilter INSTANCE = new WeMediaNonNullFilter();

    private WeMediaNonNullFilter() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        RefactorNewsItemModel item = (RefactorNewsItemModel) object;

        return item != null;
    }
}
