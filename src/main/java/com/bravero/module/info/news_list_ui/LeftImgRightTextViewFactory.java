/*
 * Turns a RefactorNewsItemModel into a ViewObject by calling
 * LeftImgRightTextViewObject.createViewObject with the context and both factories. A private
 * constructor and an eager INSTANCE field make one shared, stateless object.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.LeftImgRightTextView.LeftImgRightTextViewObject;

import common.utils.model.RefactorNewsItemModel;

final class LeftImgRightTextViewFactory implements ViewObjectCreator {

    private final static LeftImgRightTextViewFactory INSTANCE = new LeftImgRightTextViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private LeftImgRightTextViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // A model that is not a RefactorNewsItemModel throws ClassCastException here. A null model
        // passes the cast and is forwarded as null to createViewObject.
        return LeftImgRightTextViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
