/*
 * flatMap step that expands grouped news items. Items of type 8 or 14 are replaced by a stream of
 * their nested news, and every other item passes through as a one-element stream.
 */
package com.bravero.module.info.datasource;

import common.utils.model.RefactorNewsItemModel;

import rx.Observable;

final class FlattenNewsFunc implements rx.functions.Func1 {

    private static final FlattenNewsFunc instance;

    static {
        instance = new FlattenNewsFunc();
    }

    private FlattenNewsFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        RefactorNewsItemModel item = (RefactorNewsItemModel) o;
        if (item.getType() == 8 || item.getType() == 14) {
            return Observable.from(item.getData().getNews());
        } else {
            return Observable.just(item);
        }
    }
}
