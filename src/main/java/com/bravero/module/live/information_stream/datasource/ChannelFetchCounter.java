/*
 * Side-effect step that adds each received page's item count to the owning source's offset, which
 * the next news-list request sends.
 */
package com.bravero.module.live.information_stream.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class ChannelFetchCounter implements rx.functions.Action1 {
    private final ChannelDataSource owner;

    private ChannelFetchCounter(ChannelDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(ChannelDataSource owner) {
        return new ChannelFetchCounter(owner);
    }

    @Override
    public void call(Object o) {
        InfoStreamDataList it = (InfoStreamDataList) o;
        // getData() is read without a null check because the presence filter runs earlier in the
        // stream.
        owner.offset += it.getData().size();
    }
}
