/*
 * Builds ThreeImageViewObject rows from news item models for the list framework through one
 * shared, stateless ViewObjectCreator. NewsReadPresenter registers it under key 5 with
 * ModuleKeyExtractorM.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.ThreeImageView.ThreeImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class ThreeImageViewFactory3 implements ViewObjectCreator {
    private static final ThreeImageViewFactory3 INSTANCE = new ThreeImageViewFactory3();

    private ThreeImageViewFactory3() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // This unchecked cast accepts only RefactorNewsItemModel and throws ClassCastException for
        // anything else. The other arguments are forwarded unchanged.
        return ThreeImageViewObject.createViewObject((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
