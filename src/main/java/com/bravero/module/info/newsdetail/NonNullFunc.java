package com.bravero.module.info.newsdetail;

import d.c.o;

final class NonNullFunc implements o {
    private final static NonNullFunc instance = new NonNullFunc();

    private NonNullFunc() {
    }

    public static o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object item) {
        return (String) item != null;
    }
}
