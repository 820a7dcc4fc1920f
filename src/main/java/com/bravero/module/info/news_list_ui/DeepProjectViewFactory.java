/*
 * Lets the list framework build a DeepProjectGroupViewObject from a news item model. It does this
 * by exposing that type's static factory as a stateless ViewObjectCreator, which is handed out as
 * a single shared instance.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.DeepProjectView.DeepProjectGroupViewObject;

import common.utils.model.RefactorNewsItemModel;

/**
 * 深度策划组
 */
final class DeepProjectViewFactory implements ViewObjectCreator {
    private static final DeepProjectViewFactory INSTANCE = new DeepProjectViewFactory();

    private DeepProjectViewFactory() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Casts without checking, so passing anything but a RefactorNewsItemModel fails with
        // ClassCastException. The context and both factories are passed on unchanged.
        return DeepProjectGroupViewObject.createViewObject((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
