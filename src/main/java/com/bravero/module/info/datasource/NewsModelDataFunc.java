package com.bravero.module.info.datasource;

import common.utils.model.ModelBase;

/**
 * Shared stateless instance; input must be a ModelBase, whose getData() is returned downstream.
 */
final class NewsModelDataFunc implements d.c.o {
    private static final NewsModelDataFunc INSTANCE = new NewsModelDataFunc();

    private NewsModelDataFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object item) {
        return ((ModelBase) item).getData();
    }
}
