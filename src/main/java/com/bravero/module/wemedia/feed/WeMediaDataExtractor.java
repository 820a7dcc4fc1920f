/*
 * First step of the follow-list chain: it casts the response to ModelBase and returns getData(),
 * which LastIdUpdater and ListToObservable then treat as a list of news items.
 */
package com.bravero.module.wemedia.feed;

import common.utils.model.ModelBase;

final class WeMediaDataExtractor implements rx.functions.Func1 {
    private final static WeMediaDataExtractor INSTANCE = new WeMediaDataExtractor();

    private WeMediaDataExtractor() {

    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object object) {
        ModelBase model = (ModelBase) object;

        return model.getData();
    }
}
