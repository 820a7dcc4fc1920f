/*
 * Rx callback that passes each emitted InfoStreamDataList, with the ChannelDataSource fixed at
 * creation, to the static ChannelDataSource.advanceRetroPage.
 */
package com.bravero.module.live.information_stream.datasource;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

final class DataListAction implements rx.functions.Action1 {
    private final ChannelDataSource owner;

    private DataListAction(ChannelDataSource owner) {
        this.owner = owner;
    }

    public static rx.functions.Action1 create(ChannelDataSource owner) {
        return new DataListAction(owner);
    }

    @Override
    public void call(Object o) {
        // An emission of any other non-null type throws ClassCastException.
        ChannelDataSource.advanceRetroPage(owner, (InfoStreamDataList) o);
    }
}
