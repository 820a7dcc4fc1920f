package com.bravero.module.live.activity;

import common.utils.model.ModelBase;

/**
 * Holds no state, so one shared instance serves every caller.
 */
final class AddTopicMapFunction implements d.c.o {
    private static final AddTopicMapFunction instance = new AddTopicMapFunction();

    private AddTopicMapFunction() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object p1) {
        // Input that is not a ModelBase fails here with ClassCastException.
        return AddTopicActivity.mapResult((ModelBase) p1);
    }
}
