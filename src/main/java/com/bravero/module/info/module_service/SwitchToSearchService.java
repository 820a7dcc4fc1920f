/*
 * Keeps registered SwitchListeners in a CallbackList and, on notifyChange, passes
 * SwitchToThisAction to its notifyAll. Callers decide when to call notifyChange.
 */
package com.bravero.module.info.module_service;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.CallbackList;

import common.service_interface.SwitchNotifier;

@RouterExport
public class SwitchToSearchService implements SwitchNotifier {
    private CallbackList<SwitchListener> actionDispatcher = new CallbackList<SwitchListener>();

    @Override
    public void registerListener(SwitchListener listener) {
        actionDispatcher.add(listener);
    }

    @Override
    public void unregisterListener(SwitchListener listener) {
        actionDispatcher.remove(listener);
    }

    public void notifyChange() {
        actionDispatcher.notifyAll(SwitchToThisAction.getInstance());
    }
}
