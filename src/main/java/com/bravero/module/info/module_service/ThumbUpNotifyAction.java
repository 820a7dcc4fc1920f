/*
 * Callback with one shared, stateless instance. It casts each item to a ToggleListener and calls
 * onToggled on it, passing no state value, unlike the collect notifiers.
 */
package com.bravero.module.info.module_service;

import common.service_interface.ListenerContainer;

final class ThumbUpNotifyAction implements rx.functions.Action1 {
    private static final ThumbUpNotifyAction instance = new ThumbUpNotifyAction();

    private ThumbUpNotifyAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ((ListenerContainer.ToggleListener) o).onToggled();
    }
}
