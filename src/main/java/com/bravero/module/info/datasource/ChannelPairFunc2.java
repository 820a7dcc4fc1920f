/*
 * Last map step of ChannelListDataSource.buildStream. It wraps the collected channel list in an
 * InfoStreamDataList and pairs it with the fixed page number 2, using one shared stateless
 * instance.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.module.info.model.ChannelModel;

import java.util.List;

final class ChannelPairFunc2 implements rx.functions.Func1 {
    private static final ChannelPairFunc2 INSTANCE = new ChannelPairFunc2();

    private ChannelPairFunc2() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        final int CHANNEL_LATEST_PAGE = 2;

        return new Pair<Integer, InfoStreamDataList>(CHANNEL_LATEST_PAGE, new InfoStreamDataList<ChannelModel>((List<ChannelModel>) item));
    }
}
