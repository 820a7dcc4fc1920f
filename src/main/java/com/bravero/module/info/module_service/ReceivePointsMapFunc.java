/*
 * Stateless mapping function kept as one shared instance. It casts each response to ModelBase and
 * returns what ChargeService._lambda$receivePoints$9 produces from it.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class ReceivePointsMapFunc implements rx.functions.Func1 {
    private static final ReceivePointsMapFunc instance = new ReceivePointsMapFunc();

    private ReceivePointsMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$receivePoints$9((ModelBase) o);
    }
}
