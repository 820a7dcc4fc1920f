/*
 * Singleton Action1 that casts each emitted item to ModelBase and hands it to the static
 * MaterialListLoader.onModelLoaded; it holds no state, so one shared instance serves every
 * subscription.
 */
package com.bravero.module.live.short_video_record;

import common.utils.model.ModelBase;
import rx.functions.Action1;

final class ModelCallbackAction implements Action1 {
    private static final ModelCallbackAction INSTANCE = new ModelCallbackAction();

    private ModelCallbackAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override public void call(final Object modelBase) {
      MaterialListLoader.onModelLoaded((ModelBase)modelBase);
    }
}
