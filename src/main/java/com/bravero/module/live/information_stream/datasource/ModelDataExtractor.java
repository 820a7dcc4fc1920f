/*
 * Unwraps a ModelBase response to its data payload for the topic live stream; a null payload is
 * dropped by the following filter.
 */
package com.bravero.module.live.information_stream.datasource;

import common.utils.model.ModelBase;

final class ModelDataExtractor implements rx.functions.Func1 {
    private static final ModelDataExtractor INSTANCE = new ModelDataExtractor();

    private ModelDataExtractor() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((ModelBase) o).getData();
    }
}
