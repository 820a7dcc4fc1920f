/*
 * Stateless shared function that wraps the recommend list in an InfoStreamDataList and pairs it
 * with the integer 1 for RecommendDataSource.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import rx.functions.Func1;

import java.util.List;

final class RecommendListMapper implements Func1 {
    @Override
    public Object call(Object o) {
        List list = (List)o;
        return new Pair(Integer.valueOf(1), new InfoStreamDataList(list));
    }

    private RecommendListMapper(){}

    private static final RecommendListMapper INSTANCE = new RecommendListMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
