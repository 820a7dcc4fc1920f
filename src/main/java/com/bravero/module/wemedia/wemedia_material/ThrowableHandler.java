/*
 * Singleton Rx error action that casts the emitted value to Throwable and passes it to the static
 * VideoMaterialStreamController.onDeleteError.
 */
package com.bravero.module.wemedia.wemedia_material;

import rx.functions.Action1;

final class ThrowableHandler implements Action1 {
    private static final ThrowableHandler INSTANCE = new ThrowableHandler();

    private ThrowableHandler(){}

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        VideoMaterialStreamController.onDeleteError((Throwable) o);
    }
}
