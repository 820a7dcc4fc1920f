package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

/**
 * Holds no state, so it is shared; the element must be a ModelBase or the cast throws.
 */
final class ReceiveCouponMapFunc implements d.c.o {
    private static final ReceiveCouponMapFunc instance = new ReceiveCouponMapFunc();

    private ReceiveCouponMapFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$receiveCoupon$12((ModelBase) o);
    }
}
