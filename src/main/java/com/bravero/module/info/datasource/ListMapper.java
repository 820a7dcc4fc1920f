/*
 * Stateless shared function that casts its input to List and returns the result of
 * CommentDataSource.mapList.
 */
package com.bravero.module.info.datasource;

import rx.functions.Func1;

import java.util.List;

final class ListMapper implements Func1 {
    @Override
    public Object call(Object o) {
        return CommentDataSource.mapList((List)o);
    }

    private ListMapper(){}

    private static final ListMapper INSTANCE = new ListMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
