/*
 * flatMap step that emits each manuscript of the received list separately through Observable.from,
 * in list order; ManuscriptDataSource then casts them to Object and collects them again with
 * toList.
 */
package com.bravero.module.wemedia.feed;

import com.bravero.module.wemedia.model.ManuscriptData;

import rx.Observable;

import java.util.List;

final class ManuscriptListToObservable implements rx.functions.Func1 {
    private final static ManuscriptListToObservable INSTANCE = new ManuscriptListToObservable();

    private ManuscriptListToObservable() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        List<ManuscriptData> list = (List<ManuscriptData>) object;

        return Observable.from((Iterable) list);
    }
}
