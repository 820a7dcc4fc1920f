package com.bravero.common_recyclerview_adapter.a;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

/**
 * Performs an action raised by a view object: by the view object's class and by the action id.
 */
public interface ActionListener {
    void perform(Context context, Class<? extends ViewObject> viewObjectClass, int actionId, Object model,
                 ViewObject<?> viewObject);
}
