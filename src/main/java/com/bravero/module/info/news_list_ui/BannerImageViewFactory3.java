/*
 * Adapts BannerImageViewObject.createViewObject to the ViewObjectCreator interface, so the list
 * framework can build banner view objects from news item models. NewsReadPresenter registers it
 * under key 6, next to ModuleKeyExtractorO. The creator keeps no state, so one shared instance
 * serves every caller.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.BannerImageView.BannerImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class BannerImageViewFactory3 implements ViewObjectCreator {
    private static final BannerImageViewFactory3 INSTANCE = new BannerImageViewFactory3();

    private BannerImageViewFactory3() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The model must be a RefactorNewsItemModel; any other type makes this unchecked cast
        // throw ClassCastException.
        return BannerImageViewObject.createViewObject((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
