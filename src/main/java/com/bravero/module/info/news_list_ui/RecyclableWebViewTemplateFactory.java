/*
 * Exposes RecyclableWebViewFactory.createTemplate as a ViewObjectCreator, building a view object
 * from a RefactorNewsItemModel through one shared instance.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class RecyclableWebViewTemplateFactory implements ViewObjectCreator {

    /**
     * Created once at class load; the private constructor keeps it the only instance.
     */
    private static final RecyclableWebViewTemplateFactory INSTANCE = new RecyclableWebViewTemplateFactory();

    private RecyclableWebViewTemplateFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object wrapper, Context context, ActionDelegateFactory factory, ViewObjectFactory viewObjectFactory) {
        // Differs from RecyclableWebViewGroupFactory only in calling createTemplate rather than
        // createCommon; a non-RefactorNewsItemModel item throws ClassCastException.
        return com.bravero.module.info.list_components.RecyclableWebView.RecyclableWebViewFactory.createTemplate((RefactorNewsItemModel) wrapper, context, factory, viewObjectFactory);
    }
}
