package com.bravero.module.info.detailcache;

import java.util.List;

final class StickItemsFunc implements d.c.o {
    private static final StickItemsFunc INSTANCE = new StickItemsFunc();

    private StickItemsFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object x) {
        // Calls the static getStickItems on NewsStreamDataSource, and input that is not a List
        // throws ClassCastException here.
        return NewsStreamDataSource.getStickItems((List) x);
    }
}
