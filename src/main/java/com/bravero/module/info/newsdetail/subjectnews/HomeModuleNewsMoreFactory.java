/*
 * Stateless singleton creator for a module's "more" entry. It casts the item to
 * NewsItemInfoMoreModel and lets HomeModuleNewsMoreViewObject.createViewObject build the view
 * object from it, the context and both factories.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.HomeModuleNewsMore.HomeModuleNewsMoreViewObject;

import common.utils.model.NewsItemInfoMoreModel;

final class HomeModuleNewsMoreFactory implements ViewObjectCreator {
    private HomeModuleNewsMoreFactory(){}

    private final static HomeModuleNewsMoreFactory INSTANCE = new HomeModuleNewsMoreFactory();

    public static ViewObjectCreator getInstance(){
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Unlike the other creators in this package, this one expects NewsItemInfoMoreModel rather
        // than RefactorNewsItemModel, so other item types fail the cast with ClassCastException.
        return HomeModuleNewsMoreViewObject.createViewObject((NewsItemInfoMoreModel)data, context, actionDelegateFactory, viewObjectFactory);
    }
}
