/*
 * Exposes TimeColumnGroupViewObject.createViewObject as a stateless ViewObjectCreator singleton,
 * so the list framework can build time-column group rows from news item models.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TimeColumnView.TimeColumnGroupViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TimeColumnViewFactory implements ViewObjectCreator {
    private static final TimeColumnViewFactory INSTANCE = new TimeColumnViewFactory();

    private TimeColumnViewFactory() {

    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Passing a model that is not a RefactorNewsItemModel fails the unchecked cast with
        // ClassCastException. The context and both factories are passed through to the group
        // builder.
        return TimeColumnGroupViewObject.createViewObject((RefactorNewsItemModel) model, context, actionDelegateFactory, viewObjectFactory);
    }
}
