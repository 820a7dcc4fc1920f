/*
 * Routes news item models to RecyclableWebViewFactory.createTemplate through a stateless,
 * single-instance ViewObjectCreator. NewsReadPresenter registers it under key 8, next to
 * ModuleKeyExtractorS.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.RecyclableWebView.RecyclableWebViewFactory;

import common.utils.model.RefactorNewsItemModel;

final class RecyclableWebViewFactory3 implements ViewObjectCreator {
    private static final RecyclableWebViewFactory3 INSTANCE = new RecyclableWebViewFactory3();

    private RecyclableWebViewFactory3() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Uses the template builder, unlike RecyclableWebViewGroupFactory2, which calls
        // createCommon. A non-RefactorNewsItemModel argument fails the cast.
        return RecyclableWebViewFactory.createTemplate((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
