/*
 * Last map step of ChannelDataSource3.loadChannels. It wraps the collected channel list in an
 * InfoStreamDataList and pairs it with the owner's page field, which fetchChannels sets to 2
 * before each request.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.module.info.model.ChannelModel;

import java.util.List;

final class ChannelPairFunc implements rx.functions.Func1 {

    private final ChannelDataSource3 owner;

    private ChannelPairFunc(ChannelDataSource3 owner) {
        this.owner = owner;

    }

    public static rx.functions.Func1 create(ChannelDataSource3 owner) {
        return new ChannelPairFunc(owner);
    }

    @Override
    public Object call(Object o) {
        List<ChannelModel> list = (List<ChannelModel>) o;

        return new Pair<Integer, InfoStreamDataList>(owner.page, new InfoStreamDataList<ChannelModel>(list));
    }
}
