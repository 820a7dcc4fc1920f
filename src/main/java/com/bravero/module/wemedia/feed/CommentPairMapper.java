/*
 * Wraps the extracted comment list into the page Pair, with key 2 and an InfoStreamDataList over
 * the same list; any input that is not a List fails the cast.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import java.util.List;

final class CommentPairMapper implements rx.functions.Func1 {
    private final static CommentPairMapper INSTANCE = new CommentPairMapper();

    private CommentPairMapper() {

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
