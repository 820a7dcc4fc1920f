/*
 * Adapts a charge listener and a Boolean to an Rx Action2 that reports the value through the
 * listener's failure callback.
 */
package com.bravero.module.info.module_service;

import common.service_interface.IChargeService;

import rx.functions.Action2;

final class ServiceAToggleSetter implements Action2<IChargeService.ChargeListener, Boolean> {
    private static final ServiceAToggleSetter INSTANCE = new ServiceAToggleSetter();

    private ServiceAToggleSetter() {
    }

    public static Action2<IChargeService.ChargeListener, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(IChargeService.ChargeListener chargeListener, Boolean result) {
        // The value goes to onChargeFailed, not to onChargeCompleted as in ServiceAEnableSetter.
        chargeListener.onChargeFailed(result);
    }
}
