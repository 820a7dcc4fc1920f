/*
 * Wraps the one-element intro list built by IntroDataSource into the page Pair, with key 2 and an
 * InfoStreamDataList; the cast expects a List of String.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import java.util.List;

final class IntroPairMapper implements rx.functions.Func1 {
    private final static IntroPairMapper INSTANCE = new IntroPairMapper();

    private IntroPairMapper() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<String> list = (List<String>) object;

        return new Pair<>(
                2,
                new InfoStreamDataList<>(list)
        );
    }
}
