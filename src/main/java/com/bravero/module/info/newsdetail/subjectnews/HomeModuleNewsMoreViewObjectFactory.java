/*
 * Creates the "more" row view object for a news module through
 * HomeModuleNewsMoreViewObject.createViewObject. It exposes that call as a ViewObjectCreator the
 * adapter can hold.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.HomeModuleNewsMore.HomeModuleNewsMoreViewObject;

import common.utils.model.NewsItemInfoMoreModel;

final class HomeModuleNewsMoreViewObjectFactory implements ViewObjectCreator {
    /**
     * Single instance made at class load. The class has no fields, so sharing it is harmless.
     */
    private static final HomeModuleNewsMoreViewObjectFactory INSTANCE = new HomeModuleNewsMoreViewObjectFactory();

    /**
     * Private so no second instance can be created outside this class.
     */
    private HomeModuleNewsMoreViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * The only creator in this package that expects a NewsItemInfoMoreModel rather than a
     * RefactorNewsItemModel. Registering it against the wrong item type fails here with
     * ClassCastException.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return HomeModuleNewsMoreViewObject.createViewObject((NewsItemInfoMoreModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
