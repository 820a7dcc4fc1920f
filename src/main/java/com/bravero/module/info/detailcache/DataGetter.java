package com.bravero.module.info.detailcache;

import common.utils.model.ModelBase;

final class DataGetter implements d.c.o {
    private static final DataGetter INSTANCE = new DataGetter();

    private DataGetter() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        // Null input, or anything that is not a ModelBase, throws before getData runs.
        return ((ModelBase) x).getData();
    }
}
