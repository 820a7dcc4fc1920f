/*
 * Stateless singleton that wraps a list as a page result pair tagged 2 with no tips text;
 * loadCacheOrNetwork tags cache hits with 1 instead.
 */
package com.bravero.module.info.detailcache;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import java.util.List;

final class WrapRemotePairFunc implements rx.functions.Func1 {
    private static final WrapRemotePairFunc INSTANCE = new WrapRemotePairFunc();

    private WrapRemotePairFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        final List remote = (List) o;
        return new Pair<>(2, new InfoStreamDataList<>(remote));
    }
}
