/*
 * Callback with one shared, stateless instance. It casts each item to a
 * SwitchNotifier.SwitchListener and calls switchToThis on it, with no arguments and no return
 * value.
 */
package com.bravero.module.info.module_service;

import common.service_interface.SwitchNotifier;

final class SwitchToThisAction implements rx.functions.Action1 {
    private static final SwitchToThisAction instance = new SwitchToThisAction();

    private SwitchToThisAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ((SwitchNotifier.SwitchListener) o).switchToThis();
    }
}
