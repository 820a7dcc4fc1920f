/*
 * Adapts TextBelowImageViewObject.createViewObject to the ViewObjectCreator interface as a
 * stateless singleton. NewsReadPresenter registers it under key 4, behind NewsModuleMapper10.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TextBelowImageView.TextBelowImageViewObject;

import common.utils.model.RefactorNewsItemModel;

/**
 * 图下标题模板
 */
final class TextBelowImageViewCreator implements ViewObjectCreator {
    private static final TextBelowImageViewCreator INSTANCE = new TextBelowImageViewCreator();

    private TextBelowImageViewCreator() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Only a RefactorNewsItemModel passes this unchecked cast; anything else throws
        // ClassCastException. The context and both factories go through to the builder unchanged.
        return TextBelowImageViewObject.createViewObject((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
