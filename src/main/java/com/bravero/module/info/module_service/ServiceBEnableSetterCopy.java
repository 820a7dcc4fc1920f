/*
 * Rx Action2 that forwards a Boolean to a points listener's onPointsReceived. It behaves the same
 * as ServiceBEnableSetter but is kept as its own singleton.
 */
package com.bravero.module.info.module_service;

import common.service_interface.IChargeService;

import rx.functions.Action2;

final class ServiceBEnableSetterCopy implements Action2<IChargeService.ReceivePointsListener, Boolean> {
    private static final ServiceBEnableSetterCopy INSTANCE = new ServiceBEnableSetterCopy();

    private ServiceBEnableSetterCopy() {
    }

    /**
     * Returns the shared instance typed as the Action2 interface, so callers depend only on that
     * interface.
     */
    public static Action2<IChargeService.ReceivePointsListener, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(IChargeService.ReceivePointsListener receivePointsListener, Boolean result) {
        receivePointsListener.onPointsReceived(result);
    }
}
