package com.bravero.common_recyclerview_adapter.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bravero.common_recyclerview_adapter.CommonAdapter;
import com.bravero.common_recyclerview_adapter.a.ActionListener;
import com.bravero.common_recyclerview_adapter.adapter_delegate.AdapterDelegate;
import com.bravero.common_recyclerview_adapter.adapter_delegate.LayoutViewHolderFactory;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of a list: its model, its layout and view holder (the type argument T), the actions it
 * raises through its action delegate factory, and the lifecycle events of the list around it.
 */
public abstract class ViewObject<T extends RecyclerView.ViewHolder> {

    public enum LifecycleEvent {
        onRecyclerViewAttached,
        onRecyclerViewDetached,
        onContextPause,
        onContextResume,
        onViewObjectRecycled,
        onScrollIn,
        onScrollOut
    }

    public interface ViewObjectListener {
        void onLifecycleEvent(ViewObject from, LifecycleEvent type);
    }

    private final Context context;
    private Object data;
    private final ActionDelegateFactory actionDelegateFactory;
    private final ViewObjectFactory viewObjectFactory;
    private CommonAdapter adapter;
    private ViewObjectGroup parent;
    private final List<ViewObjectListener> lifecycleListeners = new ArrayList<>();

    public ViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory,
                      ViewObjectFactory viewObjectFactory) {
        this.context = context;
        this.data = data;
        this.actionDelegateFactory = actionDelegateFactory;
        this.viewObjectFactory = viewObjectFactory;
    }

    public abstract int getLayoutId();

    public void onBindViewHolder(T holder) {
    }

    /** The view holder class: the type argument the concrete class gives T. */
    public Class getViewHolderClass() {
        Class type = getClass();
        while (type != null && type != ViewObject.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class && RecyclerView.ViewHolder.class.isAssignableFrom((Class) argument)) {
                        return (Class) argument;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    public AdapterDelegate getAdapterDelegate() {
        return new AdapterDelegate(this, new LayoutViewHolderFactory(getLayoutId(), getViewHolderClass(), false));
    }

    public Context getContext() {
        return context;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public ActionDelegateFactory getActionDelegateFactory() {
        return actionDelegateFactory;
    }

    public ViewObjectFactory getViewObjectFactory() {
        return viewObjectFactory;
    }

    public CommonAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonAdapter adapter) {
        if (this.adapter instanceof AdapterAwareViewObject && !lifecycleListeners.isEmpty()) {
            ((AdapterAwareViewObject) this.adapter).removeLifecycleObserver(this);
        }
        this.adapter = adapter;
        if (adapter instanceof AdapterAwareViewObject && !lifecycleListeners.isEmpty()) {
            ((AdapterAwareViewObject) adapter).addLifecycleObserver(this);
        }
    }

    /** The columns this row spans in a grid: all of them unless the view object says otherwise. */
    public int getSpanSize() {
        return adapter instanceof AdapterAwareViewObject ? ((AdapterAwareViewObject) adapter).getSpanCount() : 1;
    }

    /** The side margin of this row in a multi-column list; none unless the view object says otherwise. */
    public int getSideMarginForMultiColumn() {
        return 0;
    }

    public ViewObjectGroup getParent() {
        return parent;
    }

    public void setParent(ViewObjectGroup parent) {
        this.parent = parent;
    }

    /** Raises an action on this view object's model. */
    public void raiseAction(int actionId) {
        raiseAction(actionId, getData());
    }

    /** Raises an action with the given model (an item of this row, or what the action concerns). */
    public void raiseAction(int actionId, Object model) {
        if (actionDelegateFactory == null) {
            return;
        }
        ActionListener listener = actionDelegateFactory.forModel(model);
        if (listener != null) {
            listener.perform(context, getClass(), actionId, model, this);
        }
    }

    /** Binds this row again. */
    public void notifyChanged() {
        if (adapter != null) {
            adapter.replaceItem(this, this);
        }
    }

    /** Puts another view object in this one's place. */
    public void replaceBy(ViewObject viewObject) {
        if (adapter != null) {
            adapter.replaceItem(this, viewObject);
        }
    }

    public ViewObject getNextSibling() {
        return sibling(1);
    }

    public ViewObject getPrevSibling() {
        return sibling(-1);
    }

    private ViewObject sibling(int offset) {
        if (adapter == null) {
            return null;
        }
        List<ViewObject> items = adapter.getItems();
        int index = items.indexOf(this);
        return index < 0 ? null : adapter.getItem(index + offset);
    }

    public void registerLifeCycleNotify(ViewObjectListener listener) {
        if (!lifecycleListeners.contains(listener)) {
            lifecycleListeners.add(listener);
        }
        if (adapter instanceof AdapterAwareViewObject) {
            ((AdapterAwareViewObject) adapter).addLifecycleObserver(this);
        }
    }

    public void unregisterLifeCycleNotify(ViewObjectListener listener) {
        lifecycleListeners.remove(listener);
        if (lifecycleListeners.isEmpty() && adapter instanceof AdapterAwareViewObject) {
            ((AdapterAwareViewObject) adapter).removeLifecycleObserver(this);
        }
    }

    public void dispatchLifeCycleNotify(LifecycleEvent event) {
        for (ViewObjectListener listener : new ArrayList<>(lifecycleListeners)) {
            listener.onLifecycleEvent(this, event);
        }
    }
}
