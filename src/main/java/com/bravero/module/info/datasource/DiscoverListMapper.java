/*
 * Stateless shared function that wraps the list of discovery groups in an InfoStreamDataList and
 * pairs it with the integer 2 for DiscoverDataSource.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import rx.functions.Func1;

import java.util.List;

final class DiscoverListMapper implements Func1 {
    @Override
    public Object call(Object o) {
        List list = (List)o;
        return new Pair(Integer.valueOf(2), new InfoStreamDataList(list));
    }

    private DiscoverListMapper(){}

    private static final DiscoverListMapper INSTANCE = new DiscoverListMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
