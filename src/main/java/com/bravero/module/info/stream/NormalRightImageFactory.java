/*
 * Singleton creator that builds a NormalRightImageViewObject from a news item model.
 * NewsListPresenter registers it with RightImageModuleKey under key 1.
 */
package com.bravero.module.info.stream;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalRightImageView.NormalRightImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalRightImageFactory implements ViewObjectCreator {
    private static final NormalRightImageFactory INSTANCE = new NormalRightImageFactory();

    private NormalRightImageFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The data must be a RefactorNewsItemModel; the cast throws ClassCastException otherwise,
        // and building the view object is left entirely to
        // NormalRightImageViewObject.createViewObject.
        return NormalRightImageViewObject.createViewObject((RefactorNewsItemModel) data, context, actionDelegateFactory, viewObjectFactory);
    }
}
