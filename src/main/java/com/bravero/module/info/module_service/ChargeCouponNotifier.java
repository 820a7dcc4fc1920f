/*
 * Two-argument callback with one shared, stateless instance. It casts the first argument to an
 * IChargeService.ChargeListener and the second to Boolean, then reports that Boolean through
 * onChargeCompleted.
 */
package com.bravero.module.info.module_service;

import common.service_interface.IChargeService;

final class ChargeCouponNotifier implements rx.functions.Action2 {
    private static final ChargeCouponNotifier instance = new ChargeCouponNotifier();

    private ChargeCouponNotifier() {
    }

    public static rx.functions.Action2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o, Object o2) {
        ((IChargeService.ChargeListener) o).onChargeCompleted((Boolean) o2);
    }
}
