/*
 * Stateless mapping function kept as one shared instance. It casts each response to ModelBase and
 * returns the result of ChargeService._lambda$inviteLog$6.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class InviteLogMapFunc implements rx.functions.Func1 {
    private static final InviteLogMapFunc instance = new InviteLogMapFunc();

    private InviteLogMapFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$inviteLog$6((ModelBase) o);
    }
}
