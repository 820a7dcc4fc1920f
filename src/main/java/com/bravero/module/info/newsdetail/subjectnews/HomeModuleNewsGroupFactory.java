/*
 * Stateless singleton creator that turns a RefactorNewsItemModel into a view object. It passes the
 * item, the context and both factories to HomeModuleNewsGroupBuilder.build. The private
 * constructor leaves INSTANCE as the only object, and getInstance hands it out.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.HomeModuleNewsGroup.HomeModuleNewsGroupBuilder;

import common.utils.model.RefactorNewsItemModel;

final class HomeModuleNewsGroupFactory implements ViewObjectCreator {
    private HomeModuleNewsGroupFactory(){}

    private final static HomeModuleNewsGroupFactory INSTANCE = new HomeModuleNewsGroupFactory();

    public static ViewObjectCreator getInstance(){
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
         // The cast throws ClassCastException for any other data type, so this creator only fits
         // RefactorNewsItemModel items.
         return HomeModuleNewsGroupBuilder.build((RefactorNewsItemModel) data, context, actionDelegateFactory, viewObjectFactory);
    }
}
