package com.bravero.module.live.short_video_record;

import common.utils.model.ModelBase;
import d.c.o;

final class ModelDataFunc implements o {
    private static final ModelDataFunc INSTANCE = new ModelDataFunc();

    private ModelDataFunc() {
    }

    public static o getInstance() {
        return INSTANCE;
    }

    /**
     * Unwraps a ModelBase to its data; any other argument type throws ClassCastException.
     */
    @Override public Object call(final Object modelBase) {
      return ((ModelBase)modelBase).getData();
    }
}
