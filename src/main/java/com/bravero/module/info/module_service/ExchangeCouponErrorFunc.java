/*
 * Error-mapping function with one shared, stateless instance. It casts the error to Throwable and
 * returns what ChargeService._lambda$exchangeCouponAction$3 makes of it.
 */
package com.bravero.module.info.module_service;

final class ExchangeCouponErrorFunc implements rx.functions.Func1 {
    private static final ExchangeCouponErrorFunc instance = new ExchangeCouponErrorFunc();

    private ExchangeCouponErrorFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$exchangeCouponAction$3((Throwable) o);
    }
}
