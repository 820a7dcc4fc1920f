/*
 * Builds a ViewObject for a RefactorNewsItemModel by delegating to
 * NormalNoneImageViewObject.createViewObject with the context and both factories. Only the eager
 * INSTANCE exists, and getInstance returns it on every call.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalNoneImageView.NormalNoneImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalNoneImageViewFactory2 implements ViewObjectCreator {

    private final static NormalNoneImageViewFactory2 INSTANCE = new NormalNoneImageViewFactory2();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private NormalNoneImageViewFactory2() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // The cast throws ClassCastException if the model is not a RefactorNewsItemModel. A null
        // model is accepted by the cast and is passed on as null to createViewObject.
        return NormalNoneImageViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
