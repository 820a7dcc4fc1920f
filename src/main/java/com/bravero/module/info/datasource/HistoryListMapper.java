package com.bravero.module.info.datasource;

import d.c.o;

import java.util.List;

/**
 * Stateless shared instance that hands a List to CommentDataSource.mapHistoryList. Non-List input
 * throws ClassCastException.
 */
final class HistoryListMapper implements o {
    @Override
    public Object call(Object o) {
        return CommentDataSource.mapHistoryList((List)o);
    }

    private HistoryListMapper(){}

    private static final HistoryListMapper INSTANCE = new HistoryListMapper();

    public static o getInstance() {
        return INSTANCE;
    }
}
