/*
 * Implements ILoginActivityService by passing each listener straight to LoginListenerRegistry's
 * addListener or removeListener; it keeps no state of its own.
 */
package com.bravero.module.settings.module_service;

import com.bravero.annotation.RouterExport;
import com.bravero.module.settings.LoginListenerRegistry;

import common.service_interface.ILoginActivityService;

@RouterExport
public class LoginServiceIml implements ILoginActivityService {

    @Override
    public void register(LoginStateListener listener) {
        LoginListenerRegistry.addListener(listener);
    }

    @Override
    public void unregister(LoginStateListener listener) {
        LoginListenerRegistry.removeListener(listener);
    }
}
