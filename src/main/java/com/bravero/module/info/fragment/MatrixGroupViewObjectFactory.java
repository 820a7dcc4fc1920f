/*
 * Turns a MatrixResult into a view object through MatrixViewObjectGroup.createViewObject, passing
 * the context and both factories through unchanged, while MatrixCardViewObjectFactory takes a
 * ChannelModel instead.
 */
package com.bravero.module.info.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.MatrixView.MatrixViewObjectGroup;
import com.bravero.module.info.model.MatrixResult;

final class MatrixGroupViewObjectFactory implements ViewObjectCreator {
    /**
     * A single stateless instance, reached only through getInstance because the constructor is
     * private.
     */
    private static final MatrixGroupViewObjectFactory INSTANCE = new MatrixGroupViewObjectFactory();

    private MatrixGroupViewObjectFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Throws ClassCastException when the model is not a MatrixResult.
        return MatrixViewObjectGroup.createViewObject((MatrixResult) o, context, actionDelegateFactory, viewObjectFactory);
    }

}
