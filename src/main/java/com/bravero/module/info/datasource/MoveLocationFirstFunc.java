/*
 * map step bound to one GovAreaChannelDataSource. It hands the channel list to that instance's
 * moveLocationFirst, which reorders the list in place and returns null for an empty list.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.GovAreaChannelData;

import java.util.List;

final class MoveLocationFirstFunc implements rx.functions.Func1 {
    private final GovAreaChannelDataSource source;

    private MoveLocationFirstFunc(GovAreaChannelDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func1 create(GovAreaChannelDataSource source) {
        return new MoveLocationFirstFunc(source);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return source.moveLocationFirst((List<GovAreaChannelData>) o);
    }
}
