package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

final class UserMediaModelDataFunc implements d.c.o {

    private static final UserMediaModelDataFunc INSTANCE = new UserMediaModelDataFunc();

    private UserMediaModelDataFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Unwraps the ModelBase data; a non-ModelBase input throws ClassCastException.
        return ((ModelBase) o).getData();
    }
}
