/*
 * Stateless shared function that casts its input to List and returns whatever
 * CommentDataSource.flattenList produces for it.
 */
package com.bravero.module.info.datasource;

import rx.functions.Func1;

import java.util.List;

final class ListFlattener implements Func1 {
    @Override
    public Object call(Object o) {
        return CommentDataSource.flattenList((List)o);
    }

    private ListFlattener(){}

    private static final ListFlattener INSTANCE = new ListFlattener();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
