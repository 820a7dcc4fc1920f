/*
 * Rx Action2 adapter that delivers a Boolean result to a points listener's onPointsReceived
 * callback, through a single instance built when the class loads.
 */
package com.bravero.module.info.module_service;

import common.service_interface.IChargeService;

import rx.functions.Action2;

final class ServiceBEnableSetter implements Action2<IChargeService.ReceivePointsListener, Boolean> {
    private static final ServiceBEnableSetter INSTANCE = new ServiceBEnableSetter();

    private ServiceBEnableSetter() {
    }

    public static Action2<IChargeService.ReceivePointsListener, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(IChargeService.ReceivePointsListener receivePointsListener, Boolean result) {
        // The listener must be non-null, since calling a method on a null listener throws
        // NullPointerException.
        receivePointsListener.onPointsReceived(result);
    }
}
