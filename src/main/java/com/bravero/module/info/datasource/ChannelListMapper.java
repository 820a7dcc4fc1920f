/*
 * Stateless shared function that wraps the regathered channel list in an InfoStreamDataList and
 * pairs it with the integer 2. ChannelDataSource applies it as the last step of its pipeline.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.module.info.model.ChannelModel;

import rx.functions.Func1;

import java.util.List;

final class ChannelListMapper implements Func1 {
    @Override
    public Object call(Object o) {
        List<ChannelModel> models = (List<ChannelModel>) o;
        return new Pair(Integer.valueOf(2), new InfoStreamDataList(models));
    }

    private ChannelListMapper(){}

    private static final ChannelListMapper INSTANCE = new ChannelListMapper();

    public static Func1 getInstance() {
        return INSTANCE;
    }
}
