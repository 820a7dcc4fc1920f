/*
 * Rx Func1 that maps a ModelBase response to an Object by delegating to a static helper on
 * ChargeService, with one shared instance.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class TelBillActionMapper implements Func1<ModelBase, Object> {
    private static final TelBillActionMapper INSTANCE = new TelBillActionMapper();

    private TelBillActionMapper() {
    }

    public static Func1<ModelBase, Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(ModelBase result) {
        // All of the mapping logic lives in ChargeService, and this class adds none of its own.
        return ChargeService._lambda$chargeTelBillAction$1(result);
    }
}
