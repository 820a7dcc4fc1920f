/*
 * Stateless shared function that casts its input to List and returns the result of
 * CommentDataSource.transformList.
 */
package com.bravero.module.info.datasource;

import rx.functions.Func1;

import java.util.List;

final class ListTransformer implements Func1 {
    @Override
    public Object call(Object o) {
        return CommentDataSource.transformList((List)o);
    }

    private ListTransformer(){}

    private static final ListTransformer INSTANCE = new ListTransformer();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
