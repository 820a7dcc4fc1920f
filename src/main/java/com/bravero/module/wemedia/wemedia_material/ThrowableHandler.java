package com.bravero.module.wemedia.wemedia_material;

import d.c.c_2;

/**
 * Shared stateless error callback routing each Throwable to the controller's error handler.
 */
final class ThrowableHandler implements c_2 {
    private static final ThrowableHandler INSTANCE = new ThrowableHandler();

    private ThrowableHandler(){}

    public static c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        VideoMaterialStreamController.handleError((Throwable) o);
    }
}
