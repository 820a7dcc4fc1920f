/*
 * Deferred callback that, when run, passes the list and append flag captured at creation to the
 * static ChannelDataSource.saveToDatabase for its owner.
 */
package com.bravero.module.live.information_stream.datasource;

import java.util.List;

final class ListFlagAction implements rx.functions.Action0 {

    private final ChannelDataSource owner;
    /**
     * Stored by reference, so changes made to the caller's list before call runs are what gets
     * saved.
     */
    private final List items;
    private final boolean append;

    private ListFlagAction(ChannelDataSource source, List items, boolean append) {
        owner = source;
        this.items = items;
        this.append = append;
    }

    public static rx.functions.Action0 create(ChannelDataSource source, List items, boolean append) {
        return new ListFlagAction(source, items, append);
    }

    @Override
    public void call() {
        ChannelDataSource.saveToDatabase(owner, items, append);
    }
}
