/*
 * Turns a news item model into its normal image view object. One shared instance casts each origin
 * item and passes it, with the context and both factories, to that view object's builder.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalImageView.NormalImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalImageViewFactory implements ViewObjectCreator {
    /**
     * Built once at class load; the private constructor keeps getInstance returning this object.
     */
    private final static NormalImageViewFactory instance = new NormalImageViewFactory();

    private NormalImageViewFactory(){}

    public static ViewObjectCreator getInstance(){return instance;}

    @Override
    public ViewObject create(Object originItem, Context context, ActionDelegateFactory delegateFactory, ViewObjectFactory viewObjectFactory) {
        // An origin item that is not a RefactorNewsItemModel throws ClassCastException at this
        // cast.
        return NormalImageViewObject.createViewObject((RefactorNewsItemModel)originItem, context, delegateFactory, viewObjectFactory);
    }
}
