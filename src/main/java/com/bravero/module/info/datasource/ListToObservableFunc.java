package com.bravero.module.info.datasource;

import com.bravero.module.info.model.GovAreaChannelData;

import d.e_2;

import java.util.List;

/**
 * Stateless singleton step that casts its input to a channel list and hands it to e_2.a.
 */
final class ListToObservableFunc implements d.c.o {

    private static final ListToObservableFunc instance;

    static {
        instance = new ListToObservableFunc();
    }

    private ListToObservableFunc() {

    }

    public static d.c.o getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return e_2.a((List<GovAreaChannelData>) o);
    }
}
