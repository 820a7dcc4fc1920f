/*
 * Two-argument callback with one shared, stateless instance. It casts the first argument to a
 * ToggleListener and the second to Boolean, then passes that Boolean to onToggleState.
 */
package com.bravero.module.info.module_service;

import common.service_interface.ListenerContainer;

final class CollectNotifyAction implements rx.functions.Action2 {
    private static final CollectNotifyAction instance = new CollectNotifyAction();

    private CollectNotifyAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o, Object o2) {
        ((ListenerContainer.ToggleListener) o).onToggleState((Boolean) o2);
    }
}
