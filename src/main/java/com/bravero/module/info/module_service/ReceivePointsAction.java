/*
 * Success callback created per request so it can carry the ChargeService. It casts the response to
 * ModelBase and passes both to ChargeService._lambda$receivePoints$10.
 */
package com.bravero.module.info.module_service;

import common.utils.model.ModelBase;

final class ReceivePointsAction implements rx.functions.Action1 {
    private final ChargeService service;

    private ReceivePointsAction(ChargeService service) {
        this.service = service;
    }

    public static rx.functions.Action1 create(ChargeService service) {
        return new ReceivePointsAction(service);
    }

    @Override
    public void call(Object o) {
        ChargeService._lambda$receivePoints$10(service, (ModelBase) o);
    }
}
