package com.bravero.module.wemedia.wemedia_material;

import common.utils.model.ModelBase;

final class ModelDataExtractor implements d.c.o {

    private static final ModelDataExtractor INSTANCE = new ModelDataExtractor();

    private ModelDataExtractor() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        // A null model throws NullPointerException here. Input that is not a ModelBase throws
        // ClassCastException.
        return ((ModelBase) model).getData();
    }

}
