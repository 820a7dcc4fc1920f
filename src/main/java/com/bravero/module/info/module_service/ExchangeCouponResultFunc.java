/*
 * Stateless mapping function kept as one shared instance. It casts each response to ModelBase and
 * returns the value ChargeService._lambda$exchangeCouponAction$4 computes from it.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class ExchangeCouponResultFunc implements rx.functions.Func1 {
    private static final ExchangeCouponResultFunc instance = new ExchangeCouponResultFunc();

    private ExchangeCouponResultFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$exchangeCouponAction$4((ModelBase) o);
    }
}
