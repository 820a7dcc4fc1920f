/*
 * Rx Func1 from a ModelBase response to an Object that hands the value to a second static
 * ChargeService helper, not the one TelBillActionMapper calls.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

import rx.functions.Func1;

final class TelBillActionMapperTwo implements Func1<ModelBase, Object> {
    private static final TelBillActionMapperTwo INSTANCE = new TelBillActionMapperTwo();

    private TelBillActionMapperTwo() {
    }

    public static Func1<ModelBase, Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(ModelBase result) {
        // Whatever that helper returns becomes the next value of the stream.
        return ChargeService._lambda$chargeTelBillAction$2(result);
    }
}
