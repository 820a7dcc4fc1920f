package com.bravero.module.info.datasource;

import d.c.o;

import java.util.List;

/**
 * Stateless shared instance that hands a List to CommentDataSource.flattenList. Input must be a
 * List.
 */
final class ListFlattener implements o {
    @Override
    public Object call(Object o) {
        return CommentDataSource.flattenList((List)o);
    }

    private ListFlattener(){}

    private static final ListFlattener INSTANCE = new ListFlattener();

    public static o getInstance() {
        return INSTANCE;
    }
}
