package com.bravero.module.wemedia.wemedia_material;

import common.utils.model.ModelBase;

/**
 * Stateless, so one shared instance serves every call. Input must be a ModelBase for
 * toModelResult.
 */
final class ModelResultFunc implements d.c.o {

    private static final ModelResultFunc INSTANCE = new ModelResultFunc();

    private ModelResultFunc() {
    }

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        return MaterialUploadTask.toModelResult((ModelBase) model);
    }

}
