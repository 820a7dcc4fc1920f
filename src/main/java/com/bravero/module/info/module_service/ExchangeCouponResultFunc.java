package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

/**
 * Shared stateless adapter; any element that is not a ModelBase fails the cast.
 */
final class ExchangeCouponResultFunc implements d.c.o {
    private static final ExchangeCouponResultFunc instance = new ExchangeCouponResultFunc();

    private ExchangeCouponResultFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$exchangeCouponAction$4((ModelBase) o);
    }
}
