/*
 * Wraps a channel page in a Pair keyed 1 for ChannelDataSource2.loadFirstPage. Its output matches
 * ChannelFirstPairWrapper, so both load paths give the same key. One stateless shared instance
 * serves all calls.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.RefactorNewsItemModel;

import rx.functions.Func1;

/*package*/ final class ChannelPairWrapper implements Func1<InfoStreamDataList<RefactorNewsItemModel>, Pair<Integer, InfoStreamDataList>> {
    private static final ChannelPairWrapper INSTANCE = new ChannelPairWrapper();

    private ChannelPairWrapper() {}

    public static Func1<InfoStreamDataList<RefactorNewsItemModel>, Pair<Integer, InfoStreamDataList>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Pair<Integer, InfoStreamDataList> call(InfoStreamDataList<RefactorNewsItemModel> list) {
        return new Pair<Integer, InfoStreamDataList>(1, list);
    }
}
