/*
 * Final map step of loadPrefetch. It wraps the news list, whether it came from the database or the
 * network, in an InfoStreamDataList without tips and pairs it with tag 2.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class WrapPrefetchFunc implements rx.functions.Func1 {
    private static final WrapPrefetchFunc instance;

    static {
        instance = new WrapPrefetchFunc();
    }

    private WrapPrefetchFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return new Pair(2, new InfoStreamDataList<>((List<RefactorNewsItemModel>) o));
    }
}
