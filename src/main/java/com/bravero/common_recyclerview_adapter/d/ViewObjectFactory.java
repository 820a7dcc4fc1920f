package com.bravero.common_recyclerview_adapter.d;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

/**
 * Creates the view object that shows a model; null when it knows no view for it.
 */
public interface ViewObjectFactory {
    ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory);
}
