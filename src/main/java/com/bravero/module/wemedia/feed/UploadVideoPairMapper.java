/*
 * Last step of the upload chain: it wraps the collected items as a network page Pair with key 2
 * and an InfoStreamDataList, whereas UploadVideoDataSource uses key 1 for cached pages.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import java.util.List;

final class UploadVideoPairMapper implements rx.functions.Func1 {
    private final static UploadVideoPairMapper INSTANCE = new UploadVideoPairMapper();

    private UploadVideoPairMapper() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<Object> items = (List<Object>) object;

        return new Pair<>(
                2,
                new InfoStreamDataList<>(items)
        );
    }
}
