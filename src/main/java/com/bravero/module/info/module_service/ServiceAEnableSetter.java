/*
 * Adapts a charge listener and a Boolean outcome to an Rx Action2 by passing the value to the
 * listener's completion callback.
 */
package com.bravero.module.info.module_service;

import common.service_interface.IChargeService;

import rx.functions.Action2;

final class ServiceAEnableSetter implements Action2<IChargeService.ChargeListener, Boolean> {
    /**
     * One shared instance is enough because the class holds no state.
     */
    private static final ServiceAEnableSetter INSTANCE = new ServiceAEnableSetter();

    private ServiceAEnableSetter() {
    }

    public static Action2<IChargeService.ChargeListener, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(IChargeService.ChargeListener chargeListener, Boolean result) {
        chargeListener.onChargeCompleted(result);
    }
}
