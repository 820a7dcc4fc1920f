/*
 * Singleton Func1 that maps a ModelBase to whatever its getData returns, so later operators in an
 * Rx chain see the payload instead of the wrapper.
 */
package com.bravero.module.live.short_video_record;

import common.utils.model.ModelBase;
import rx.functions.Func1;

final class ModelDataFunc implements Func1 {
    private static final ModelDataFunc INSTANCE = new ModelDataFunc();

    private ModelDataFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(final Object modelBase) {
      return ((ModelBase)modelBase).getData();
    }
}
