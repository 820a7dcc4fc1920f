package com.bravero.module.live.information_stream.datasource;

final class NonNullFilter implements d.c.o {
    private static final NonNullFilter INSTANCE = new NonNullFilter();

    private NonNullFilter() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // True only for a non-null value. The result is boxed to Boolean.
        return o != null;
    }
}
