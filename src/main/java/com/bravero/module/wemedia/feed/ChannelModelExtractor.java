/*
 * Unwraps the channel response by casting the emitted ModelBase and returning its getData()
 * payload, which the later channel steps cast to a list of news items.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

final class ChannelModelExtractor implements rx.functions.Func1 {
    private final static ChannelModelExtractor INSTANCE = new ChannelModelExtractor();

    private ChannelModelExtractor() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        ModelBase model = (ModelBase) object;

        return model.getData();
    }
}
