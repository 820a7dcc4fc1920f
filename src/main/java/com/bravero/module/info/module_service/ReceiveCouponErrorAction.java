package com.bravero.module.info.module_service;

/**
 * One shared instance, since it holds no state; the element must be a Throwable.
 */
final class ReceiveCouponErrorAction implements d.c.c_2 {
    private static final ReceiveCouponErrorAction instance = new ReceiveCouponErrorAction();

    private ReceiveCouponErrorAction() {
    }

    public static d.c.c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ChargeService._lambda$receiveCoupon$14((Throwable) o);
    }
}
