/*
 * Unwraps a ModelBase response to its data payload, which may be null; in ChannelDataSource the
 * next step filters that out.
 */
package com.bravero.module.live.information_stream.datasource;

import common.utils.model.ModelBase;

final class ChannelModelDataExtractor implements rx.functions.Func1 {
    private static final ChannelModelDataExtractor INSTANCE = new ChannelModelDataExtractor();

    private ChannelModelDataExtractor() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((ModelBase) o).getData();
    }
}
