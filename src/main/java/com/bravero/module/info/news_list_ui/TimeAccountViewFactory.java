/*
 * Creates a ViewObject for a RefactorNewsItemModel by passing it, with the context and both
 * factories, to TimeAccountViewObject.createViewObject. The private constructor keeps the eager
 * INSTANCE the only object getInstance returns.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.TimeAccountView.TimeAccountViewObject;

import common.utils.model.RefactorNewsItemModel;

final class TimeAccountViewFactory implements ViewObjectCreator {

    private final static TimeAccountViewFactory INSTANCE = new TimeAccountViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private TimeAccountViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // Non-RefactorNewsItemModel input throws ClassCastException at the cast. A null model
        // passes the cast and is forwarded to createViewObject as null.
        return TimeAccountViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
