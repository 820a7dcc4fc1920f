package com.bravero.module.live.short_video_record;

import common.utils.model.ModelBase;
import d.c.c_2;

/**
 * One stateless instance is shared; an argument that is not a ModelBase throws ClassCastException.
 */
final class ModelCallbackAction implements c_2 {
    private static final ModelCallbackAction INSTANCE = new ModelCallbackAction();

    private ModelCallbackAction() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override public void call(final Object modelBase) {
      MaterialListLoader.onModelLoaded((ModelBase)modelBase);
    }
}
