/*
 * Error-mapping function with one shared, stateless instance. It casts the error to Throwable and
 * returns what ChargeService._lambda$chargeTelBillAction$0 produces for it.
 */
package com.bravero.module.info.module_service;

final class ChargeTelBillErrorFunc implements rx.functions.Func1 {
    private static final ChargeTelBillErrorFunc instance = new ChargeTelBillErrorFunc();

    private ChargeTelBillErrorFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$chargeTelBillAction$0((Throwable) o);
    }
}
