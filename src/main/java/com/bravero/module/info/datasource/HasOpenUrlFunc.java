/*
 * filter predicate used in image prefetching. It passes only non-null news items whose open_url is
 * non-empty, and it returns a Boolean so Observable.filter can use it.
 */
package com.bravero.module.info.datasource;

import android.text.TextUtils;

import common.utils.model.RefactorNewsItemModel;

final class HasOpenUrlFunc implements rx.functions.Func1 {

    private static final HasOpenUrlFunc instance;

    static {
        instance = new HasOpenUrlFunc();
    }

    private HasOpenUrlFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        RefactorNewsItemModel item = (RefactorNewsItemModel) o;
        return item != null && !TextUtils.isEmpty(item.getOpen_url());
    }
}
