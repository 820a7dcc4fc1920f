package com.bravero.module.info.detailcache;

import common.utils.model.ModelBase;

final class GetListFromWrapperFunc implements d.c.o {
    private static final GetListFromWrapperFunc INSTANCE = new GetListFromWrapperFunc();

    private GetListFromWrapperFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1) {
        // Unwraps the response payload; the tips must be read before this step drops the wrapper.
        return ((ModelBase) o1).getData();
    }
}
