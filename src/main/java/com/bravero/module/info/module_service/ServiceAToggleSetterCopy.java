/*
 * Rx Action2 that passes a Boolean to a charge listener's failure callback. It behaves the same as
 * ServiceAToggleSetter but is its own singleton.
 */
package com.bravero.module.info.module_service;

import common.service_interface.IChargeService;

import rx.functions.Action2;

final class ServiceAToggleSetterCopy implements Action2<IChargeService.ChargeListener, Boolean> {
    /**
     * Created once when the class loads, and the private constructor keeps it the only instance.
     */
    private static final ServiceAToggleSetterCopy INSTANCE = new ServiceAToggleSetterCopy();

    private ServiceAToggleSetterCopy() {
    }

    public static Action2<IChargeService.ChargeListener, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(IChargeService.ChargeListener chargeListener, Boolean result) {
        chargeListener.onChargeFailed(result);
    }
}
