/*
 * Creates the ViewObject for a RefactorNewsItemModel by passing it, with the context and both
 * factories, to BTVSelectedViewObject.createViewObject. getInstance always returns the one eager
 * INSTANCE, since the private constructor allows no other.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.BTVSelectedView.BTVSelectedViewObject;

import common.utils.model.RefactorNewsItemModel;

final class BTVSelectedViewFactory implements ViewObjectCreator {

    private final static BTVSelectedViewFactory INSTANCE = new BTVSelectedViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private BTVSelectedViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // Passing anything other than a RefactorNewsItemModel throws ClassCastException. A null
        // model passes the cast and is forwarded as null.
        return BTVSelectedViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
