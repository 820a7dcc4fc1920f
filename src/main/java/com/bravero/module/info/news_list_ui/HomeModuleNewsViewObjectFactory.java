/*
 * Stateless singleton ViewObjectCreator that turns one list data item into a home-module news
 * group view object by handing it to the group builder. It has no fields besides the shared
 * instance, so one object serves every caller.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import common.utils.model.RefactorNewsItemModel;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class HomeModuleNewsViewObjectFactory implements ViewObjectCreator {
    private final static HomeModuleNewsViewObjectFactory INSTANCE = new HomeModuleNewsViewObjectFactory();

    private HomeModuleNewsViewObjectFactory() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }


    @Override
    public ViewObject create(Object dataItem, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The item is cast without a check, so any dataItem that is not a RefactorNewsItemModel
        // fails here with ClassCastException.
        return com.bravero.module.info.news_list_ui.HomeModuleNewsGroup.HomeModuleNewsGroupBuilder.build((RefactorNewsItemModel) dataItem, context, actionDelegateFactory, viewObjectFactory);
    }
}
