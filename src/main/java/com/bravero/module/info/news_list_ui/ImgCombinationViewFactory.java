/*
 * Hands a RefactorNewsItemModel, the context and the two factories to
 * ImgCombinationViewObject.createViewObject and returns its ViewObject. The class keeps a single
 * eager instance behind a private constructor.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.ImgCombinationView.ImgCombinationViewObject;

import common.utils.model.RefactorNewsItemModel;

final class ImgCombinationViewFactory implements ViewObjectCreator {

    private final static ImgCombinationViewFactory INSTANCE = new ImgCombinationViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private ImgCombinationViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // The cast throws ClassCastException unless the model is a RefactorNewsItemModel. A null
        // model passes the cast and is handed on as null to createViewObject.
        return ImgCombinationViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
