/*
 * Builds a ViewObject from a RefactorNewsItemModel by calling
 * BTVColumnAbstractViewObject.createViewObject with the context and both factories. One eagerly
 * built instance is shared, and the private constructor keeps it the only one.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.BTVColumnAbstractView.BTVColumnAbstractViewObject;

import common.utils.model.RefactorNewsItemModel;

final class BTVColumnAbstractViewFactory implements ViewObjectCreator {

    private final static BTVColumnAbstractViewFactory INSTANCE = new BTVColumnAbstractViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private BTVColumnAbstractViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // The cast requires a RefactorNewsItemModel and throws ClassCastException otherwise. A
        // null model is not rejected here; it goes on to createViewObject as null.
        return BTVColumnAbstractViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
