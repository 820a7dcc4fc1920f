package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

/**
 * Stateless, so one instance serves every call; the element must be a ModelBase.
 */
final class InviteLogMapFunc implements d.c.o {
    private static final InviteLogMapFunc instance = new InviteLogMapFunc();

    private InviteLogMapFunc() {
    }

    public static d.c.o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ChargeService._lambda$inviteLog$6((ModelBase) o);
    }
}
