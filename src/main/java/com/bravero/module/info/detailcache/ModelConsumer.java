package com.bravero.module.info.detailcache;

import common.utils.model.ModelBase;

import d.c.c_2;

final class ModelConsumer implements c_2 {

    private final NewsStreamDataSource listener;

    private ModelConsumer(NewsStreamDataSource listener) {
        this.listener = listener;
    }

    public static c_2 create(NewsStreamDataSource listener) {
        return new ModelConsumer(listener);
    }

    @Override
    public void call(Object model) {
        // Forwards each item to the listener; an item that is not a ModelBase throws
        // ClassCastException.
        listener.consumeModel((ModelBase)model);
    }
}
