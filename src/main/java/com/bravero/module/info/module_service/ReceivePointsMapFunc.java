package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

/**
 * Shared stateless adapter; an element that is not a ModelBase fails the cast.
 */
final class ReceivePointsMapFunc implements d.c.o {
    private static final ReceivePointsMapFunc instance = new ReceivePointsMapFunc();

    private ReceivePointsMapFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$receivePoints$9((ModelBase) o);
    }
}
