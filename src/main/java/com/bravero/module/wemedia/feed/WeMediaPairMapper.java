/*
 * Final step of the follow-list chain: it wraps the collected items as a network page Pair with
 * key 2 and an InfoStreamDataList, whereas the cache path in WeMediaUserDataSource uses key 1.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import java.util.List;

final class WeMediaPairMapper implements rx.functions.Func1 {
    private final static WeMediaPairMapper INSTANCE = new WeMediaPairMapper();

    private WeMediaPairMapper() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<Object> list = (List<Object>) object;

        return new Pair<>(
                2,
                new InfoStreamDataList<>(list)
        );
    }
}
