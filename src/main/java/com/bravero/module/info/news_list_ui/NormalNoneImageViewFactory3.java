/*
 * Exposes NormalNoneImageViewObject.createViewObject as a ViewObjectCreator, so the list framework
 * can build a plain text-only row from a news item model. The creator has no state, so a single
 * shared instance is returned.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalNoneImageView.NormalNoneImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalNoneImageViewFactory3 implements ViewObjectCreator {
    private static final NormalNoneImageViewFactory3 INSTANCE = new NormalNoneImageViewFactory3();

    private NormalNoneImageViewFactory3() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Requires a RefactorNewsItemModel; any other model type throws ClassCastException here.
        // The context and both factories are forwarded unchanged.
        return NormalNoneImageViewObject.createViewObject((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
