/*
 * Routes news item models to RecyclableWebViewFactory.createCommon through a stateless,
 * single-instance ViewObjectCreator. NewsReadPresenter registers it under key 9, paired with
 * ModuleKeyExtractorU.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.RecyclableWebView.RecyclableWebViewFactory;

import common.utils.model.RefactorNewsItemModel;

final class RecyclableWebViewGroupFactory2 implements ViewObjectCreator {
    private static final RecyclableWebViewGroupFactory2 INSTANCE = new RecyclableWebViewGroupFactory2();

    private RecyclableWebViewGroupFactory2() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Calls createCommon rather than the createTemplate used by RecyclableWebViewFactory3. The
        // model must be a RefactorNewsItemModel, or the unchecked cast throws.
        return RecyclableWebViewFactory.createCommon((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
