/*
 * Shared stateless Action1 that casts each emitted value to Throwable and passes it to
 * VideoMaterialStreamController.onTranscodeError; get always returns the same instance.
 */
package com.bravero.module.wemedia.wemedia_material;

final class ThrowableAction implements rx.functions.Action1 {

    private static final ThrowableAction INSTANCE = new ThrowableAction();

    private ThrowableAction() {
    }

    public static rx.functions.Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        VideoMaterialStreamController.onTranscodeError((Throwable) o);
    }
}
