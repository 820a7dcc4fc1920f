/*
 * Stateless shared function that wraps a List in an InfoStreamDataList and pairs it with the
 * integer 1. DiscoverCategoryDataSource uses it as the last step of every page load.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import rx.functions.Func1;

import java.util.List;

final class CategoryListMapper implements Func1 {
    @Override
    public Object call(Object o) {
        List list = (List)o;
        return new Pair(Integer.valueOf(1), new InfoStreamDataList(list));
    }

    private CategoryListMapper(){}

    private static final CategoryListMapper INSTANCE = new CategoryListMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
