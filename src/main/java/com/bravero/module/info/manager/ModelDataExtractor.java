/*
 * Shared Func1 that unwraps a ModelBase to its data for ChannelListLoader's map step; errno is not
 * checked, so a failed response passes on whatever data it holds.
 */
package com.bravero.module.info.manager;

import common.utils.model.ModelBase;

final class ModelDataExtractor implements rx.functions.Func1 {

    private static final ModelDataExtractor INSTANCE = new ModelDataExtractor();

    private ModelDataExtractor() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((ModelBase) o).getData();
    }
}
