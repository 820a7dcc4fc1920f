package com.bravero.common_recyclerview_adapter.b;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.a.ActionListener;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes {@link ActionDelegate}s based on the class of the model bound to the
 * View that the action came from.
 */

abstract class AbstractActionRouter implements ActionDelegateFactory {

    /**
     * The handlers for specific model classes.
     */
    protected Map<Class, ActionHandlers> handlersByClass = new HashMap<Class, ActionHandlers>();

    /**
     * Handlers that are always performed regardless of what model was bound to
     * the view.
     */
    protected ActionHandlers<Object> globalHandlers = new ActionHandlers();

    @Override
    public ActionListener forModel(Object model) {
        // A null model is looked up as Void.class, so handlers registered for Void.class serve
        // null models. The walk climbs superclasses and stops at the first registered class, so a
        // handler for a base model class covers its subclasses. If no class in the chain is
        // registered, actionHandlers stays null.
        Class cls = (model == null) ? Void.class : model.getClass();
        ActionHandlers actionHandlers;
        do {
            actionHandlers = handlersByClass.get(cls);
            cls = cls.getSuperclass();
        } while (actionHandlers == null && cls != null);
        // A null actionHandlers is allowed here, because the bound listener still runs the global
        // handlers.
        return BoundActionListener.create(this, actionHandlers);
    }

    /**
     * Adds a handler for actions fired from view objects of the given
     * {@code viewObjectClass}. When an action is fired, any matching handlers by
     * action identifier and by view object class are performed.
     *
     * @param viewObjectClass the class of the view object that fires the action
     * @param modelClass the class of the model whose view triggered the action
     * @param handler the handler responsible to perform the action
     */
    protected <T> void addViewObjectAction(Class<? extends ViewObject> viewObjectClass,
            Class<T> modelClass, ActionDelegate<T> handler) {
        // Each model class gets one ActionHandlers, created on first registration. Registering the
        // same view object class again replaces the earlier delegate.
        ActionHandlers<T> actionHandlers = handlersByClass.get(modelClass);
        if (actionHandlers == null) {
            actionHandlers = new ActionHandlers<T>();
            handlersByClass.put(modelClass, actionHandlers);
        }
        actionHandlers.putForViewObject(viewObjectClass, handler);
    }

    /**
     * Adds a handler for actions of the given {@code actionId}. When an action
     * is fired, any matching handlers by action identifier and by view object
     * class are performed.
     *
     * @param actionId the identifier of the action that was fired
     * @param modelClass the class of the model whose view triggered the action
     * @param handler the handler responsible to perform the action
     */
    protected <T> void addActionIdAction(int actionId,
            Class<T> modelClass, ActionDelegate<T> handler) {
        ActionHandlers<T> actionHandlers = handlersByClass.get(modelClass);
        if (actionHandlers == null) {
            actionHandlers = new ActionHandlers<T>();
            handlersByClass.put(modelClass, actionHandlers);
        }
        actionHandlers.putForActionId(actionId, handler);
    }

    /**
     * Holds two independent lookups, one by view object class and one by action id. A single
     * action can trigger one delegate from each.
     */
    static class ActionHandlers<T> implements ActionListener {

        private Map<Class<? extends ViewObject>, ActionDelegate<T>> viewObjectActions = new HashMap<>();

        private Map<Integer, ActionDelegate<T>> actionIdActions = new HashMap<>();

        @Override
        public final void perform(Context context, Class<? extends ViewObject> viewObjectClass,
                int actionId, Object model, ViewObject<?> viewObject) {

            // This is an exact-class lookup. A handler registered for a view object superclass is
            // only found here after hasViewObjectAction has copied it under the concrete class, so
            // callers check before calling perform.
            ActionDelegate<T> viewObjectAction = viewObjectActions.get(viewObjectClass);
            if (viewObjectAction != null) {
                // The cast is unchecked because of erasure. A model of the wrong type only fails
                // inside the delegate.
                viewObjectAction.onAction(context, actionId, (T) model, viewObject);
            }

            // The action-id delegate runs after the view object delegate, not instead of it.
            ActionDelegate<T> actionIdAction = actionIdActions.get(actionId);
            if (actionIdAction != null) {
                actionIdAction.onAction(context, actionId, (T) model, viewObject);
            }
        }

        public final void putForViewObject(Class<? extends ViewObject> viewObjectClass,
                ActionDelegate<T> delegate) {
            viewObjectActions.put(viewObjectClass, delegate);
        }

        public final void putForActionId(int actionId, ActionDelegate<T> delegate) {
            actionIdActions.put(actionId, delegate);
        }

        public boolean hasViewObjectAction(Class<? extends ViewObject> viewObjectClass) {

            // This walks the view object's superclasses, and the cache write means this query
            // changes viewObjectActions.
            Class cls = viewObjectClass;
            do {
                ActionDelegate<T> action = viewObjectActions.get(cls);
                if (action != null) {

                    // cache the handler found through a superclass for the concrete class
                    if (!viewObjectActions.containsKey(viewObjectClass)) {
                        viewObjectActions.put(viewObjectClass, action);
                    }
                    return true;
                }

                cls = cls.getSuperclass();
            } while (cls != null);

            return false;
        }

        /**
         * This is an exact match only; action ids have no hierarchy.
         */
        public boolean hasActionIdAction(int actionId) {

            ActionDelegate<T> action = actionIdActions.get(actionId);
            if (action != null) {
                return true;
            }

            return false;
        }
    }
}
