/*
 * Stateless singleton creator that builds a three-image view object for a news item by delegating
 * to ThreeImageViewObject.createViewObject; the presenter registers it under key 5 together with
 * ThreeImageModuleKeyExtractor.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.ThreeImageView.ThreeImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class ThreeImageViewFactory implements ViewObjectCreator {
    private static final ThreeImageViewFactory INSTANCE = new ThreeImageViewFactory();
    private ThreeImageViewFactory() {}
    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object object, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The cast throws ClassCastException for any object other than a RefactorNewsItemModel;
        // context, action delegate factory and view object factory pass through unchanged.
        return ThreeImageViewObject.createViewObject((RefactorNewsItemModel) object, context, actionDelegateFactory, viewObjectFactory);
    }
}
