/*
 * Turns a ChannelModel into a view object through MatrixCardViewObject.createViewObject, while the
 * news-item factories nearby take a RefactorNewsItemModel; the context and both factories pass
 * through unchanged.
 */
package com.bravero.module.info.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.MatrixView.MatrixCardViewObject;
import com.bravero.module.info.model.ChannelModel;

final class MatrixCardViewObjectFactory implements ViewObjectCreator {
    /**
     * A single stateless instance, shared through getInstance and protected from copies by the
     * private constructor.
     */
    private static final MatrixCardViewObjectFactory INSTANCE = new MatrixCardViewObjectFactory();

    private MatrixCardViewObjectFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Any model other than a ChannelModel throws ClassCastException here.
        return MatrixCardViewObject.createViewObject((ChannelModel) o, context, actionDelegateFactory, viewObjectFactory);
    }

}
