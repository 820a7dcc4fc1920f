/*
 * Shared, stateless ViewObjectCreator that turns a RefactorNewsItemModel into a view object by
 * passing it, with the context and both factories, straight to NonImageFactory.createViewObject.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.non_image.factory.NonImageFactory;

final class NonImageItemViewFactory implements ViewObjectCreator {
    /**
     * Built once when the class loads; the private constructor keeps this the only instance, which
     * is safe to share because the class holds no state.
     */
    private final static NonImageItemViewFactory INSTANCE = new NonImageItemViewFactory();

    private NonImageItemViewFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory factory, ViewObjectFactory viewObjectFactory) {
        // The data must be a RefactorNewsItemModel or the cast throws ClassCastException; the view
        // object comes back exactly as NonImageFactory builds it.
        return NonImageFactory.createViewObject((RefactorNewsItemModel) data, context, factory, viewObjectFactory);
    }
}
