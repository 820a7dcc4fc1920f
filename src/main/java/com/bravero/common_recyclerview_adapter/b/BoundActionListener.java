/*
 * Ties one model's matched handlers to its router: each action runs the model's handlers, then the
 * router's global handlers, each set only when it matches the view object class or the action id.
 */
package com.bravero.common_recyclerview_adapter.b;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.a.ActionListener;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class BoundActionListener implements ActionListener {

    private final AbstractActionRouter router;

    private final AbstractActionRouter.ActionHandlers handlers;

    private BoundActionListener(AbstractActionRouter router, AbstractActionRouter.ActionHandlers handlers) {
        this.router = router;
        this.handlers = handlers;
    }

    public static ActionListener create(AbstractActionRouter router, AbstractActionRouter.ActionHandlers handlers) {
        return new BoundActionListener(router, handlers);
    }

    @Override
    public void perform(Context context, Class viewObjectClass, int actionId, Object model, ViewObject viewObject) {
        // handlers is null when no class in the model's hierarchy was registered;
        // hasViewObjectAction runs first because it caches a superclass match under the concrete
        // class, which the exact lookup in perform needs.
        if(handlers != null && (handlers.hasViewObjectAction(viewObjectClass) || handlers.hasActionIdAction(actionId))){
            handlers.perform(context, viewObjectClass, actionId, model, viewObject);
        }
        if(router.globalHandlers.hasViewObjectAction(viewObjectClass) || router.globalHandlers.hasActionIdAction(actionId)) {
            router.globalHandlers.perform(context, viewObjectClass, actionId, model, viewObject);
        }
    }
}
