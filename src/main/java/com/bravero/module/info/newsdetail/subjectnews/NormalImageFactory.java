/*
 * Stateless singleton creator that builds the image-style news view object for a
 * RefactorNewsItemModel through NormalImageViewObject.createViewObject. It passes the context and
 * both factories along.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalImageView.NormalImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalImageFactory implements ViewObjectCreator {
    private NormalImageFactory(){}

    private final static NormalImageFactory INSTANCE = new NormalImageFactory();

    public static ViewObjectCreator getInstance(){
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The cast limits this creator to RefactorNewsItemModel data; anything else throws
        // ClassCastException.
        return NormalImageViewObject.createViewObject((RefactorNewsItemModel)data, context, actionDelegateFactory, viewObjectFactory);
    }
}
