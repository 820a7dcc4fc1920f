package com.bravero.module.info.module_service;

/**
 * One shared instance, since it holds no state; the element must be a Throwable.
 */
final class ExchangeCouponErrorFunc implements d.c.o {
    private static final ExchangeCouponErrorFunc instance = new ExchangeCouponErrorFunc();

    private ExchangeCouponErrorFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$exchangeCouponAction$3((Throwable) o);
    }
}
