package com.bravero.module.info.module_service;

/**
 * One shared instance, since it holds no state; the element must be a Throwable.
 */
final class ChargeTelBillErrorFunc implements d.c.o {
    private static final ChargeTelBillErrorFunc instance = new ChargeTelBillErrorFunc();

    private ChargeTelBillErrorFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$chargeTelBillAction$0((Throwable) o);
    }
}
