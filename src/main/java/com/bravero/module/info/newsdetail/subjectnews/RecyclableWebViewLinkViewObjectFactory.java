/*
 * Builds a recyclable web-view view object through RecyclableWebViewFactory.createTemplate instead
 * of createCommon. It exposes this as a single shared ViewObjectCreator for the adapter.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.RecyclableWebView.RecyclableWebViewFactory;

import common.utils.model.RefactorNewsItemModel;

final class RecyclableWebViewLinkViewObjectFactory implements ViewObjectCreator {
    /**
     * Eager singleton holding no other state, so one object handles every item routed to it.
     */
    private static final RecyclableWebViewLinkViewObjectFactory INSTANCE = new RecyclableWebViewLinkViewObjectFactory();

    /**
     * Private so callers must go through getInstance.
     */
    private RecyclableWebViewLinkViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * This creator uses the template path, while the bound and plain web-view creators both call
     * createCommon. Switching the method changes which web-view object the adapter gets for these
     * items.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Non-RefactorNewsItemModel items throw ClassCastException. Null passes the cast to
        // createTemplate.
        return RecyclableWebViewFactory.createTemplate((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
