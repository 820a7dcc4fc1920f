/*
 * Stateless mapping function kept as one shared instance. It casts each response to ModelBase and
 * returns the result of ChargeService._lambda$receiveCoupon$12.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class ReceiveCouponMapFunc implements rx.functions.Func1 {
    private static final ReceiveCouponMapFunc instance = new ReceiveCouponMapFunc();

    private ReceiveCouponMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$receiveCoupon$12((ModelBase) o);
    }
}
