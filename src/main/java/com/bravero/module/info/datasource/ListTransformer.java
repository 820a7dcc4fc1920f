package com.bravero.module.info.datasource;

import d.c.o;

import java.util.List;

/**
 * Stateless shared instance that hands a List to CommentDataSource.transformList. Non-List input
 * throws ClassCastException.
 */
final class ListTransformer implements o {
    @Override
    public Object call(Object o) {
        return CommentDataSource.transformList((List)o);
    }

    private ListTransformer(){}

    private static final ListTransformer INSTANCE = new ListTransformer();

    public static o getInstance() {
        return INSTANCE;
    }
}
