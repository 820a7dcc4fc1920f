/*
 * Wraps TwoTextBelowImageViewObject.createViewObject in a ViewObjectCreator, so the list framework
 * can build that row type from news item models. The creator keeps no state, so a single shared
 * instance is returned.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TwoTextBelowImageView.TwoTextBelowImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TwoTextBelowImageViewFactory2 implements ViewObjectCreator {
    private static final TwoTextBelowImageViewFactory2 INSTANCE = new TwoTextBelowImageViewFactory2();

    private TwoTextBelowImageViewFactory2() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The model must be a RefactorNewsItemModel, because this cast is unchecked and throws
        // ClassCastException otherwise. The context, action delegate factory and view object
        // factory are passed on unchanged.
        return TwoTextBelowImageViewObject.createViewObject((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
