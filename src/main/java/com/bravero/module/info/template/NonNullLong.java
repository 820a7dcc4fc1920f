package com.bravero.module.info.template;

import d.c.o;

final class NonNullLong implements o {
    private static final NonNullLong INSTANCE = new NonNullLong();

    private NonNullLong() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // True only when DataLongParser produced a value.
        return (Long) o != null;
    }
}
