package com.bravero.module.live.information_stream.datasource;

import common.utils.model.ModelBase;

final class ResponseDataExtractor implements d.c.o {
    private static final ResponseDataExtractor INSTANCE = new ResponseDataExtractor();

    private ResponseDataExtractor() {}

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Returns the payload of a ModelBase response. A null response throws here.
        return ((ModelBase) o).getData();
    }
}
