package com.bravero.common_recyclerview_adapter.b;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

/**
 * Handles one action raised from a view object whose model is a T.
 */
public interface ActionDelegate<T> {
    void onAction(Context context, int actionId, T model, ViewObject viewObject);
}
