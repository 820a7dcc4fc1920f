/*
 * Builds the no-image view object for a news item model. One shared instance casts each origin
 * object and forwards it, with the context and both factories, to the no-image view object's
 * builder.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalNoneImageView.NormalNoneImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalNoneImageViewFactory implements ViewObjectCreator {
    /**
     * Single eager instance returned by getInstance; the constructor is private.
     */
    private final static NormalNoneImageViewFactory instance = new NormalNoneImageViewFactory();

    private NormalNoneImageViewFactory(){}

    public static ViewObjectCreator getInstance(){return instance;}


    @Override
    public ViewObject create(Object originObject, Context context, ActionDelegateFactory delegateFactory, ViewObjectFactory factory) {
        // Origin objects of another type throw ClassCastException at this cast.
        return NormalNoneImageViewObject.createViewObject((RefactorNewsItemModel)originObject, context, delegateFactory, factory);
    }
}
