/*
 * Final map step of the channel load. It wraps the collected channel list in an InfoStreamDataList
 * and pairs it with tag 2, which is the form loadPage emits to the info stream.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.module.info.model.GovAreaChannelData;

import java.util.List;

final class WrapChannelsFunc implements rx.functions.Func1 {

    private static final WrapChannelsFunc instance;

    static {
        instance = new WrapChannelsFunc();
    }

    private WrapChannelsFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return new Pair<Integer, InfoStreamDataList>(2, new InfoStreamDataList<>((List<GovAreaChannelData>) o));
    }
}
