/*
 * Error callback with one shared, stateless instance. It casts the error to Throwable and hands it
 * to ChargeService._lambda$receivePoints$11, returning nothing.
 */
package com.bravero.module.info.module_service;

final class ReceivePointsErrorAction implements rx.functions.Action1 {
    private static final ReceivePointsErrorAction instance = new ReceivePointsErrorAction();

    private ReceivePointsErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ChargeService._lambda$receivePoints$11((Throwable) o);
    }
}
