/*
 * Hands a RefactorNewsItemModel, the context and the two factories to
 * BTVBannelViewObject.createViewObject and returns its ViewObject unchanged. Only one instance
 * exists, built at class load and returned by every getInstance call.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.BTVBannerView.BTVBannelViewObject;

import common.utils.model.RefactorNewsItemModel;

final class BTVBannerViewFactory implements ViewObjectCreator {

    private final static BTVBannerViewFactory INSTANCE = new BTVBannerViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private BTVBannerViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // Passing any type other than RefactorNewsItemModel throws ClassCastException here. A null
        // model is cast without error and handed on as null.
        return BTVBannelViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
