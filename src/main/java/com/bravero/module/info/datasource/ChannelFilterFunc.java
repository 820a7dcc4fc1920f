/*
 * Map step in ChannelListDataSource.buildStream that passes the channel list to its owner's
 * markSelected. That method flags the current channel and returns the same list, or null when the
 * list is empty.
 */
package com.bravero.module.info.datasource;

import java.util.List;

final class ChannelFilterFunc implements rx.functions.Func1 {
    private final ChannelListDataSource owner;

    private ChannelFilterFunc(ChannelListDataSource owner) {
        super();
        this.owner = owner;
    }

    public static rx.functions.Func1 create(ChannelListDataSource owner) {
        return new ChannelFilterFunc(owner);
    }

    @Override
    public Object call(Object item) {
        return owner.markSelected((List) item);
    }
}
