/*
 * Like BoundActionListener, runs a model's handlers and then the router's global handlers, but
 * when neither matches the action it hands the action to the ActionRegistry singleton's listener
 * for the same model.
 */
package com.bravero.common_recyclerview_adapter.b;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.a.ActionListener;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class BoundFallbackListener implements ActionListener {

    private final FallbackActionRouter router;

    private final AbstractActionRouter.ActionHandlers handlers;

    /**
     * Model captured at forModel time; the fallback lookup uses it, not the model passed to
     * perform.
     */
    private final Object model;

    private BoundFallbackListener(FallbackActionRouter router, AbstractActionRouter.ActionHandlers handlers, Object model) {
        this.router = router;
        this.handlers = handlers;
        this.model = model;
    }

    public static ActionListener create(FallbackActionRouter router, AbstractActionRouter.ActionHandlers handlers, Object model) {
        return new BoundFallbackListener(router, handlers, model);
    }

    @Override
    public void perform(Context context, Class viewObjectClass, int actionId, Object model, ViewObject viewObject) {

        // Set by either branch, so the registry is consulted only when nothing local or global
        // matched.
        boolean handled = false;

        // A view object handler matched through a superclass is cached by hasViewObjectAction
        // before perform looks it up by exact class.
        if(handlers != null &&
                (handlers.hasViewObjectAction(viewObjectClass) || handlers.hasActionIdAction(actionId))){

            handlers.perform(context, viewObjectClass, actionId, model, viewObject);
            handled = true;
        }

        if(router.globalHandlers.hasViewObjectAction(viewObjectClass)
                || router.globalHandlers.hasActionIdAction(actionId)) {

            router.globalHandlers.perform(context, viewObjectClass, actionId, model, viewObject);
            handled = true;
        }

        if (!handled) {
            ActionListener fallback = ActionRegistry.getInstance().forModel(this.model);
            if (fallback != null)
                fallback.perform(context, viewObjectClass, actionId, model, viewObject);
        }
    }
}
