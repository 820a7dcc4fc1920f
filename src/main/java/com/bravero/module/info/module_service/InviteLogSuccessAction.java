/*
 * Success callback created per request so that it carries the ChargeService instance. It casts the
 * response to ModelBase and passes both to ChargeService._lambda$inviteLog$7.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class InviteLogSuccessAction implements rx.functions.Action1 {
    private final ChargeService service;

    private InviteLogSuccessAction(ChargeService service) {
        this.service = service;
    }

    public static rx.functions.Action1 create(ChargeService service) {
        return new InviteLogSuccessAction(service);
    }

    @Override
    public void call(Object o) {
        ChargeService._lambda$inviteLog$7(service, (ModelBase) o);
    }
}
