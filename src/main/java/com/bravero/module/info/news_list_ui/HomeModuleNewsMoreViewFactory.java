/*
 * Produces the view object for a "more" news entry model. A single shared instance passes each
 * origin item, cast to the more-model type, with the context and both factories, to that view
 * object's builder.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.HomeModuleNewsMore.HomeModuleNewsMoreViewObject;

import common.utils.model.NewsItemInfoMoreModel;

final class HomeModuleNewsMoreViewFactory implements ViewObjectCreator {
    /**
     * Eager singleton; getInstance returns this same object because nothing else can construct
     * one.
     */
    private final static HomeModuleNewsMoreViewFactory instance = new HomeModuleNewsMoreViewFactory();

    private HomeModuleNewsMoreViewFactory() {}

    public static ViewObjectCreator getInstance(){return instance;}

    @Override
    public ViewObject create(Object originItem, Context context, ActionDelegateFactory delegateFactory, ViewObjectFactory viewObjectFactory) {
        // Origin items of any other type fail this cast with ClassCastException.
        return HomeModuleNewsMoreViewObject.createViewObject((NewsItemInfoMoreModel)originItem, context, delegateFactory, viewObjectFactory);
    }
}
