/*
 * Per-item map step in ChannelDataSource3.loadChannels. It sets each channel's selected flag to
 * whether its cid equals the owner's cid, which also clears flags left from earlier loads, then
 * passes the same channel on.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.ChannelModel;

final class ChannelSelectFunc implements rx.functions.Func1 {

    private final ChannelDataSource3 owner;

    private ChannelSelectFunc(ChannelDataSource3 owner) {
        this.owner = owner;
    }

    public static rx.functions.Func1 create(ChannelDataSource3 owner) {
        return new ChannelSelectFunc(owner);
    }

    @Override
    public Object call(Object item) {
        ChannelModel channel = (ChannelModel) item;
        if (channel.getCid().equals(owner.cid)) {
            channel.setHasSelected(true);
        } else {
            channel.setHasSelected(false);
        }
        return channel;
    }
}
