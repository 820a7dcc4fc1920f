package com.bravero.module.info.manager;

import common.utils.model.ModelBase;

/**
 * Unwraps a ModelBase response to its data payload. Any other input type throws
 * ClassCastException.
 */
final class ModelDataExtractor implements d.c.o {

    private static final ModelDataExtractor INSTANCE = new ModelDataExtractor();

    private ModelDataExtractor() {}

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((ModelBase) o).getData();
    }
}
