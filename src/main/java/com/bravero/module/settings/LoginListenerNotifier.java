/*
 * Singleton action that casts each emitted item to a LoginChangeListener and calls its
 * onLoginChanged; LoginListenerRegistry subscribes it on the main thread.
 */
package com.bravero.module.settings;

import common.service_interface.ILoginActivityService;

final class LoginListenerNotifier implements rx.functions.Action1 {

    private static final LoginListenerNotifier instance = new LoginListenerNotifier();

    private LoginListenerNotifier() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ((ILoginActivityService.LoginChangeListener) o).onLoginChanged();
    }
}
