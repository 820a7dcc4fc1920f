/*
 * Process-wide action router whose single instance is what BoundFallbackListener falls back to
 * when a local router handles nothing; its public overrides expose the protected registration
 * methods.
 */
package com.bravero.common_recyclerview_adapter.b;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

public class ActionRegistry extends AbstractActionRouter {

    private ActionRegistry() {
    }

    public static ActionRegistry getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public <T> void addViewObjectAction(Class<? extends ViewObject> viewObjectClass, Class<T> modelClass, ActionDelegate<T> handler) {
        super.addViewObjectAction(viewObjectClass, modelClass, handler);
    }

    @Override
    public <T> void addActionIdAction(int actionId, Class<T> modelClass, ActionDelegate<T> handler) {
        super.addActionIdAction(actionId, modelClass, handler);
    }

    /**
     * Class initialization runs on the first getInstance call, so the instance is created once.
     */
    private static class InstanceHolder {
        private static ActionRegistry instance = new ActionRegistry();
    }
}
