/*
 * Maps a RefactorNewsItemModel to a ViewObject by delegating to
 * TwoTextBelowImageViewObject.createViewObject with the context and both factories. It is a single
 * eager instance with no per-call state.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TwoTextBelowImageView.TwoTextBelowImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TwoTextBelowImageViewFactory implements ViewObjectCreator {

    private final static TwoTextBelowImageViewFactory INSTANCE = new TwoTextBelowImageViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private TwoTextBelowImageViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // The cast throws ClassCastException unless the model is a RefactorNewsItemModel. A null
        // model passes the cast and is forwarded unchanged as null.
        return TwoTextBelowImageViewObject.createViewObject((RefactorNewsItemModel) model,
                activity, actionDelegateFactory, rootViewObjectFactory);
    }

}
