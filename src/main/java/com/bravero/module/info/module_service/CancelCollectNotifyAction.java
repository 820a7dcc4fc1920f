/*
 * Two-argument callback with one shared, stateless instance. It casts the first argument to a
 * ToggleListener and the second to Boolean, then calls onToggleState with that Boolean.
 */
package com.bravero.module.info.module_service;

import common.service_interface.ListenerContainer;

final class CancelCollectNotifyAction implements rx.functions.Action2 {
    private static final CancelCollectNotifyAction instance = new CancelCollectNotifyAction();

    private CancelCollectNotifyAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o, Object o2) {
        ((ListenerContainer.ToggleListener) o).onToggleState((Boolean) o2);
    }
}
