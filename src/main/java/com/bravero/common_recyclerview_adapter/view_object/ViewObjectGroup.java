package com.bravero.common_recyclerview_adapter.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * A run of view objects that the adapter inserts and removes together. The group may list itself
 * among its children, to show its own layout (a header) at that place.
 */
public abstract class ViewObjectGroup<T extends RecyclerView.ViewHolder> extends ViewObject<T> {
    private final List<ViewObject> viewObjects = new ArrayList<>();

    public ViewObjectGroup(Context context, Object data, ActionDelegateFactory actionDelegateFactory,
                           ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    public void addViewObject(ViewObject viewObject) {
        addViewObject(viewObjects.size(), viewObject);
    }

    public void addViewObject(int index, ViewObject viewObject) {
        if (viewObject == null) {
            return;
        }
        if (viewObject != this) {
            viewObject.setParent(this);
        }
        viewObjects.add(index, viewObject);
    }

    public void removeViewObject(ViewObject viewObject) {
        if (viewObjects.remove(viewObject) && viewObject.getParent() == this) {
            leave(viewObject);
        }
    }

    public void removeAll() {
        for (ViewObject viewObject : viewObjects) {
            if (viewObject.getParent() == this) {
                leave(viewObject);
            }
        }
        viewObjects.clear();
    }

    /** A child taken out of the group leaves the list it is shown in too (while still the group's, for the adapter). */
    private void leave(ViewObject viewObject) {
        if (viewObject.getAdapter() != null) {
            viewObject.getAdapter().removeItem(viewObject);
        }
        viewObject.setParent(null);
    }

    public List<ViewObject> getViewObjectList() {
        return viewObjects;
    }

    public ViewObject getViewObject(int index) {
        return viewObjects.get(index);
    }

    public int getViewObjectCount() {
        return viewObjects.size();
    }
}
