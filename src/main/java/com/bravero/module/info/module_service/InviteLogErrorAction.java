package com.bravero.module.info.module_service;

/**
 * Shared stateless handler; the element must be a Throwable.
 */
final class InviteLogErrorAction implements d.c.c_2 {
    private static final InviteLogErrorAction instance = new InviteLogErrorAction();

    private InviteLogErrorAction() {
    }

    public static d.c.c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ChargeService._lambda$inviteLog$8((Throwable) o);
    }
}
