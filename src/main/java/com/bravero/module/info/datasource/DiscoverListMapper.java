package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import d.c.o;

import java.util.List;

final class DiscoverListMapper implements o {
    @Override
    public Object call(Object o) {
        List list = (List)o;
        // The first Pair value is always 2 here, unlike the category and recommend mappers.
        return new Pair(Integer.valueOf(2), new InfoStreamDataList(list));
    }

    private DiscoverListMapper(){}

    private static final DiscoverListMapper INSTANCE = new DiscoverListMapper();

    public static o getInstance() {
        return INSTANCE;
    }
}
