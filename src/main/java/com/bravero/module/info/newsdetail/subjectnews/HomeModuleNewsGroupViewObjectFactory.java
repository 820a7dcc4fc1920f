/*
 * Builds the view object for a grouped news module by passing the list item to
 * HomeModuleNewsGroupBuilder.build. The context, action delegates and nested factory are passed
 * along unchanged.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.HomeModuleNewsGroup.HomeModuleNewsGroupBuilder;

import common.utils.model.RefactorNewsItemModel;

final class HomeModuleNewsGroupViewObjectFactory implements ViewObjectCreator {
    /**
     * Eagerly created singleton. With no instance fields, one object is enough for every call.
     */
    private static final HomeModuleNewsGroupViewObjectFactory INSTANCE = new HomeModuleNewsGroupViewObjectFactory();

    /**
     * Private constructor; callers go through getInstance.
     */
    private HomeModuleNewsGroupViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * Any item that is not a RefactorNewsItemModel throws ClassCastException here, before the
     * builder runs. Null is passed on as null.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return HomeModuleNewsGroupBuilder.build((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
