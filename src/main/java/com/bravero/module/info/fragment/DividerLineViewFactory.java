/*
 * A stateless singleton that acts as a ViewObjectCreator for the list adapter. Each create call
 * goes unchanged to DividerLineViewObject.createViewObject, so the divider row is built from the
 * module, context, action delegate factory and view object factory it was given.
 */
package com.bravero.module.info.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.DividerLineViewObject;

final class DividerLineViewFactory implements ViewObjectCreator {

    /**
     * One shared instance is enough because the creator holds no fields.
     */
    private static final DividerLineViewFactory INSTANCE = new DividerLineViewFactory();

    private DividerLineViewFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object module, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return DividerLineViewObject.createViewObject(module, context, actionDelegateFactory, viewObjectFactory);
    }

}
