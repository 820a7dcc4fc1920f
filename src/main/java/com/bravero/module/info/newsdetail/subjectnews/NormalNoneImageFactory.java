/*
 * Stateless singleton creator that builds the image-less news view object for a
 * RefactorNewsItemModel. It calls NormalNoneImageViewObject.createViewObject with the context and
 * both factories unchanged.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalNoneImageView.NormalNoneImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalNoneImageFactory implements ViewObjectCreator {
    private NormalNoneImageFactory(){}

    private final static NormalNoneImageFactory INSTANCE = new NormalNoneImageFactory();

    public static ViewObjectCreator getInstance(){
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Data of any other type throws ClassCastException at this cast.
        return NormalNoneImageViewObject.createViewObject((RefactorNewsItemModel)data, context, actionDelegateFactory, viewObjectFactory);
    }
}
