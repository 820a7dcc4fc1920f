/*
 * Builds a recyclable web-view view object through RecyclableWebViewFactory.createCommon. It gives
 * the adapter one shared, fieldless creator.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.RecyclableWebView.RecyclableWebViewFactory;

import common.utils.model.RefactorNewsItemModel;

final class RecyclableWebViewViewObjectFactory implements ViewObjectCreator {
    /**
     * Made once when the class loads. With no instance state, every getInstance call returns this
     * same object.
     */
    private static final RecyclableWebViewViewObjectFactory INSTANCE = new RecyclableWebViewViewObjectFactory();

    /**
     * Private; getInstance is the entry point.
     */
    private RecyclableWebViewViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * Same call as RecyclableWebViewBoundViewObjectFactory. A non-RefactorNewsItemModel throws
     * ClassCastException, and null is forwarded unchanged.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return RecyclableWebViewFactory.createCommon((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
