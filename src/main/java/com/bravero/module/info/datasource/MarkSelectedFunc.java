/*
 * map step bound to one GovAreaChannelDataSource. It hands the channel list to that instance's
 * markSelected, so the flagged channel depends on that instance's name, and the result is null for
 * empty input.
 */
package com.bravero.module.info.datasource;

import com.bravero.module.info.model.GovAreaChannelData;

import java.util.List;

final class MarkSelectedFunc implements rx.functions.Func1 {
    private final GovAreaChannelDataSource source;

    private MarkSelectedFunc(GovAreaChannelDataSource source) {
        this.source = source;
    }

    public static rx.functions.Func1 create(GovAreaChannelDataSource source) {
        return new MarkSelectedFunc(source);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return source.markSelected((List<GovAreaChannelData>) o);
    }
}
