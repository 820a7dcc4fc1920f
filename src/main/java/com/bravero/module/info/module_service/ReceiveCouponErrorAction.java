/*
 * Error callback with one shared, stateless instance. It casts the error to Throwable and passes
 * it to ChargeService._lambda$receiveCoupon$14, returning nothing.
 */
package com.bravero.module.info.module_service;

final class ReceiveCouponErrorAction implements rx.functions.Action1 {
    private static final ReceiveCouponErrorAction instance = new ReceiveCouponErrorAction();

    private ReceiveCouponErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ChargeService._lambda$receiveCoupon$14((Throwable) o);
    }
}
