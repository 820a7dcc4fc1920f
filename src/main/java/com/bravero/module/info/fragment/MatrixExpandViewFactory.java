/*
 * A stateless singleton ViewObjectCreator for the list adapter. Each create call goes unchanged to
 * MatrixExpandViewObject.createViewObject, passing the module, context, action delegate factory
 * and view object factory exactly as received.
 */
package com.bravero.module.info.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.MatrixView.MatrixExpandViewObject;

final class MatrixExpandViewFactory implements ViewObjectCreator {

    /**
     * A single shared instance is enough because create reads nothing but its arguments.
     */
    private static final MatrixExpandViewFactory INSTANCE = new MatrixExpandViewFactory();

    private MatrixExpandViewFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object module, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return MatrixExpandViewObject.createViewObject(module, context, actionDelegateFactory, viewObjectFactory);
    }

}
