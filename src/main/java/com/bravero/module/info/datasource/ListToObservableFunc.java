package com.bravero.module.info.datasource;

import com.bravero.module.info.model.GovAreaChannelData;

import rx.Observable;

import java.util.List;

/**
 * Stateless singleton step that casts its input to a channel list and hands it to Observable.from.
 */
final class ListToObservableFunc implements rx.functions.Func1 {

    private static final ListToObservableFunc instance;

    static {
        instance = new ListToObservableFunc();
    }

    private ListToObservableFunc() {

    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return Observable.from((List<GovAreaChannelData>) o);
    }
}
