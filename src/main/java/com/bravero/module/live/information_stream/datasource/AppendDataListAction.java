/*
 * Rx callback that hands each emitted InfoStreamDataList, together with the append flag fixed at
 * creation, to the static ChannelDataSource.dropStickyItems for its owner.
 */
package com.bravero.module.live.information_stream.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class AppendDataListAction implements rx.functions.Action1 {
    private final ChannelDataSource owner;
    private final boolean append;

    private AppendDataListAction(ChannelDataSource owner, boolean append) {
        this.owner = owner;
        this.append = append;
    }

    public static rx.functions.Action1 create(ChannelDataSource owner, boolean append) {
        return new AppendDataListAction(owner, append);
    }

    @Override
    public void call(Object o) {
        // An emission of any other non-null type throws ClassCastException here.
        ChannelDataSource.dropStickyItems(owner, append, (InfoStreamDataList) o);
    }
}
