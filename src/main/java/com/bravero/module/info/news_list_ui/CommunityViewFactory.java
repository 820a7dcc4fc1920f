/*
 * Creates a ViewObject for a RefactorNewsItemModel through
 * CommunityBannerFactory.createBannerViewObject, passing the context and both factories along. The
 * private constructor makes INSTANCE the only object ever returned.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.CommunityView.CommunityBannerFactory;

import common.utils.model.RefactorNewsItemModel;

final class CommunityViewFactory implements ViewObjectCreator {
    private final static CommunityViewFactory INSTANCE = new CommunityViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private CommunityViewFactory() { }

    @Override
    public ViewObject create(Object model, Context activity, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory rootViewObjectFactory) {
        // The cast throws ClassCastException for non-RefactorNewsItemModel input. A null model
        // passes the cast and goes on as null.
        return CommunityBannerFactory.createBannerViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory, rootViewObjectFactory);
    }
}
