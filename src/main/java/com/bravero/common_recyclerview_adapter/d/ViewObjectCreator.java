package com.bravero.common_recyclerview_adapter.d;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

/**
 * A factory to create {@link ViewObject}s from model objects.
 */
public interface ViewObjectCreator<T> {
    /**
     * The creator receives the factory that found it, so it can build nested view objects through
     * the same lookup chain.
     */
    ViewObject create(T model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory);
}
