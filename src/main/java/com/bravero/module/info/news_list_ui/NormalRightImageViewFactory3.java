/*
 * Lets the list framework build a NormalRightImageViewObject from a news item model through a
 * stateless, shared ViewObjectCreator. NewsReadPresenter registers it under key 0, paired with
 * ModuleKeyExtractorK.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NormalRightImageView.NormalRightImageViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NormalRightImageViewFactory3 implements ViewObjectCreator {
    private static final NormalRightImageViewFactory3 INSTANCE = new NormalRightImageViewFactory3();

    private NormalRightImageViewFactory3() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The cast is unchecked, so only RefactorNewsItemModel instances work here. The context,
        // action delegate factory and view object factory are passed straight to the static
        // builder.
        return NormalRightImageViewObject.createViewObject((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
