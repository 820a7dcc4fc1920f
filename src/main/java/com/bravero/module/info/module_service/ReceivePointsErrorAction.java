package com.bravero.module.info.module_service;

/**
 * Shared stateless handler; the element must be a Throwable.
 */
final class ReceivePointsErrorAction implements d.c.c_2 {
    private static final ReceivePointsErrorAction instance = new ReceivePointsErrorAction();

    private ReceivePointsErrorAction() {
    }

    public static d.c.c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ChargeService._lambda$receivePoints$11((Throwable) o);
    }
}
