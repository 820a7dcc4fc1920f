/*
 * Stateless shared function that passes a List to CommentDataSource.mapHistoryList and returns its
 * result; non-List input fails the cast.
 */
package com.bravero.module.info.datasource;

import rx.functions.Func1;

import java.util.List;

final class HistoryListMapper implements Func1 {
    @Override
    public Object call(Object o) {
        return CommentDataSource.mapHistoryList((List)o);
    }

    private HistoryListMapper(){}

    private static final HistoryListMapper INSTANCE = new HistoryListMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
