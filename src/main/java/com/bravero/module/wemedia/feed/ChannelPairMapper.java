/*
 * Wraps a page of channel news items into the Pair form the info-stream contract uses: the integer
 * 2 paired with an InfoStreamDataList built over the list.
 */
package com.bravero.module.wemedia.feed;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.RefactorNewsItemModel;

import java.util.List;

final class ChannelPairMapper implements rx.functions.Func1 {
    private final static ChannelPairMapper INSTANCE = new ChannelPairMapper();

    private ChannelPairMapper() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<RefactorNewsItemModel> list = (List<RefactorNewsItemModel>) object;

        // This network page gets key 2, while the cache branches of UploadVideoDataSource and
        // WeMediaUserDataSource tag cached pages with 1.
        return new Pair<>(
                2,
                new InfoStreamDataList<>(list)
        );
    }
}
