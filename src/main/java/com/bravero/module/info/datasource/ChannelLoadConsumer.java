/*
 * Side step that hands each loaded channel list to the listener of its ChannelDataSource. The
 * field is read on every call, so the listener has to be set before data arrives.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.ChannelModel;

import rx.functions.Action1;

import java.util.List;

final class ChannelLoadConsumer implements Action1 {
    private final ChannelDataSource receiver;

    @Override
    public void call(Object o) {
        List<ChannelModel> models = (List<ChannelModel>) o;
        receiver.listener.onChannelsLoaded(models);
    }

    private ChannelLoadConsumer(ChannelDataSource receiver) {
        this.receiver = receiver;
    }

    public static Action1 create(ChannelDataSource receiver) {
        return new ChannelLoadConsumer(receiver);
    }
}
