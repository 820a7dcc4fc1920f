/*
 * Stateless singleton creator that builds a text-below-image view object for a news item by
 * delegating to TextBelowImageViewObject.createViewObject; the presenter registers it under key 4
 * together with FeedModuleKeyExtractor.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TextBelowImageView.TextBelowImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TextBelowImageViewFactory implements ViewObjectCreator {
    private static final TextBelowImageViewFactory INSTANCE = new TextBelowImageViewFactory();
    private TextBelowImageViewFactory() {}
    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object object, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The cast throws ClassCastException for any object other than a RefactorNewsItemModel;
        // context, action delegate factory and view object factory pass through unchanged.
        return TextBelowImageViewObject.createViewObject((RefactorNewsItemModel) object, context, actionDelegateFactory, viewObjectFactory);
    }
}
