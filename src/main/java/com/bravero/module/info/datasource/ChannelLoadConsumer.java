package com.bravero.module.info.datasource;

import com.bravero.module.info.model.ChannelModel;

import d.c.c_2;

import java.util.List;

final class ChannelLoadConsumer implements c_2 {
    private final ChannelDataSource receiver;

    @Override
    public void call(Object o) {
        List<ChannelModel> models = (List<ChannelModel>) o;
        // Throws NullPointerException if setListener was never called on receiver.
        receiver.listener.onChannelsLoaded(models);
    }

    private ChannelLoadConsumer(ChannelDataSource receiver) {
        this.receiver = receiver;
    }

    public static c_2 create(ChannelDataSource receiver) {
        return new ChannelLoadConsumer(receiver);
    }
}
