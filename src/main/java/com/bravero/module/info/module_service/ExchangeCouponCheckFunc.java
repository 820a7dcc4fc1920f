/*
 * Stateless mapping function kept as one shared instance. It casts each response to ModelBase and
 * returns the result of ChargeService._lambda$exchangeCouponAction$5.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class ExchangeCouponCheckFunc implements rx.functions.Func1 {
    private static final ExchangeCouponCheckFunc instance = new ExchangeCouponCheckFunc();

    private ExchangeCouponCheckFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$exchangeCouponAction$5((ModelBase) o);
    }
}
