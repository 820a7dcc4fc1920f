/*
 * Turns a news item model into a TextOverImageViewObject for the list framework by wrapping that
 * type's static factory in a ViewObjectCreator. The creator keeps no state, so one instance is
 * shared.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TextOverImageView.TextOverImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TextOverImageViewFactory2 implements ViewObjectCreator {
    private static final TextOverImageViewFactory2 INSTANCE = new TextOverImageViewFactory2();

    private TextOverImageViewFactory2() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Requires a RefactorNewsItemModel; any other type makes the cast throw. The context and
        // both factories reach the builder unchanged.
        return TextOverImageViewObject.createViewObject((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
