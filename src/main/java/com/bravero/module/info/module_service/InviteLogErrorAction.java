/*
 * Error callback with one shared, stateless instance. It casts the error to Throwable and hands it
 * to ChargeService._lambda$inviteLog$8, returning nothing.
 */
package com.bravero.module.info.module_service;

final class InviteLogErrorAction implements rx.functions.Action1 {
    private static final InviteLogErrorAction instance = new InviteLogErrorAction();

    private InviteLogErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ChargeService._lambda$inviteLog$8((Throwable) o);
    }
}
