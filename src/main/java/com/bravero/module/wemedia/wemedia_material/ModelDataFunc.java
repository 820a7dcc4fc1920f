package com.bravero.module.wemedia.wemedia_material;

import common.utils.model.ModelBase;

/**
 * Shared stateless instance. Input must be a ModelBase, or the cast throws ClassCastException.
 */
final class ModelDataFunc implements d.c.o {

    private static final ModelDataFunc INSTANCE = new ModelDataFunc();

    private ModelDataFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        return MaterialUploadTask.toModelData((ModelBase) model);
    }

}
