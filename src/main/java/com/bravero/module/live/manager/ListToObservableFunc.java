package com.bravero.module.live.manager;

import com.bravero.module.live.model.LiveDevice;

import d.c.o;
import d.e_2;

import java.util.List;

/**
 * Expects the list from ModelDataFunc. The unchecked cast lets wrong element types through until
 * NonNullDeviceFilter casts each one.
 */
final class ListToObservableFunc implements o {

    private static final ListToObservableFunc INSTANCE = new ListToObservableFunc();

    private ListToObservableFunc() {

    }

    public static o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object shit) {
        List<LiveDevice> list = (List) shit;
        return e_2.a(list);
    }
}
