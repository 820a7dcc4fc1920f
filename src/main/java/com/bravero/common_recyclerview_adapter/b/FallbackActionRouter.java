/*
 * Per-instance action router that resolves a model's handlers like its parent but binds them into
 * a BoundFallbackListener, so actions it does not handle reach ActionRegistry.
 */
package com.bravero.common_recyclerview_adapter.b;

import com.bravero.common_recyclerview_adapter.a.ActionListener;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

/**
 * An {@link ActionDelegateFactory} that uses a fallback to an {@link
 * ActionRegistry}
 */

public class FallbackActionRouter extends AbstractActionRouter {

    @Override
    public ActionListener forModel(Object model) {
        // Walks from the model's class up the superclasses, taking the first registered set: a B
        // extending A with handlers only for A gets A's; null starts at Void.class.
        Class cls = (model == null) ? Void.class : model.getClass();
        ActionHandlers actionHandlers;
        do {
            actionHandlers = handlersByClass.get(cls);
            cls = cls.getSuperclass();
        } while (actionHandlers == null && cls != null);
        return BoundFallbackListener.create(this, actionHandlers, model);
    }

    @Override
    public <T> void addViewObjectAction(Class<? extends ViewObject> viewObjectClass, Class<T> modelClass, ActionDelegate<T> handler) {
        super.addViewObjectAction(viewObjectClass, modelClass, handler);
    }

    @Override
    public <T> void addActionIdAction(int actionIdentifier, Class<T> modelClass, ActionDelegate<T> handler) {
        super.addActionIdAction(actionIdentifier, modelClass, handler);
    }
}
