/*
 * Builds a recyclable web-view view object with RecyclableWebViewFactory.createCommon. It hands
 * the adapter one shared creator for items of this kind.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.RecyclableWebView.RecyclableWebViewFactory;

import common.utils.model.RefactorNewsItemModel;

final class RecyclableWebViewBoundViewObjectFactory implements ViewObjectCreator {
    /**
     * Created once at class initialisation. No per-call state is kept, so all callers share it.
     */
    private static final RecyclableWebViewBoundViewObjectFactory INSTANCE = new RecyclableWebViewBoundViewObjectFactory();

    /**
     * Private constructor; use getInstance.
     */
    private RecyclableWebViewBoundViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * Does the same as RecyclableWebViewViewObjectFactory, since both call createCommon with
     * identical arguments. A wrong item type throws ClassCastException.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return RecyclableWebViewFactory.createCommon((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
