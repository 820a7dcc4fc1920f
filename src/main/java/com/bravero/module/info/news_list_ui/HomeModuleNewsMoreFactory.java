/*
 * Bridges HomeModuleNewsMoreViewObject.createViewObject to the ViewObjectCreator interface; unlike
 * the sibling creators, which cast to RefactorNewsItemModel, it expects a NewsItemInfoMoreModel.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.HomeModuleNewsMore.HomeModuleNewsMoreViewObject;

import common.utils.model.NewsItemInfoMoreModel;

final class HomeModuleNewsMoreFactory implements ViewObjectCreator{
    /**
     * One eager, stateless instance shared by all callers.
     */
    private static final HomeModuleNewsMoreFactory INSTANCE = new HomeModuleNewsMoreFactory();

    private HomeModuleNewsMoreFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object item, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // An item that is not a NewsItemInfoMoreModel throws ClassCastException; the context and
        // both factories pass through unchanged.
        return HomeModuleNewsMoreViewObject.createViewObject((NewsItemInfoMoreModel)item, context, actionDelegateFactory, viewObjectFactory);
    }
}
