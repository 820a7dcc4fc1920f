/*
 * Stateless singleton function that turns a list of live devices into an Observable emitting each
 * element in turn. LiveStateManager uses it with flatMap.
 */
package com.bravero.module.live.manager;

import com.bravero.module.live.model.LiveDevice;

import rx.functions.Func1;
import rx.Observable;

import java.util.List;

final class ListToObservableFunc implements Func1 {

    private static final ListToObservableFunc INSTANCE = new ListToObservableFunc();

    private ListToObservableFunc() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object shit) {
        // The raw cast accepts any List. Anything that is not a List throws ClassCastException
        // here.
        List<LiveDevice> list = (List) shit;
        return Observable.from(list);
    }
}
