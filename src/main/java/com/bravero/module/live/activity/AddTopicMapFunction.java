/*
 * Stateless RxJava Func1 shared as a single instance from getInstance(); call() casts its input to
 * ModelBase and returns AddTopicActivity.toTopicResult of it, throwing ClassCastException for
 * other types.
 */
package com.bravero.module.live.activity;

import common.utils.model.ModelBase;

final class AddTopicMapFunction implements rx.functions.Func1 {
    private static final AddTopicMapFunction instance = new AddTopicMapFunction();

    private AddTopicMapFunction() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object p1) {
        return AddTopicActivity.toTopicResult((ModelBase) p1);
    }
}
