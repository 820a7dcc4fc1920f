/*
 * Forwards a RefactorNewsItemModel, the context and the two factories to
 * BTVColumnSelectionViewObject.createViewObject and returns its ViewObject. The class has no
 * fields besides the eager INSTANCE, so getInstance returns that same object on every call.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.BTVColumnSelectionView.BTVColumnSelectionViewObject;

import common.utils.model.RefactorNewsItemModel;

final class BTVColumnSelectionViewFactory implements ViewObjectCreator {

    private final static BTVColumnSelectionViewFactory INSTANCE = new BTVColumnSelectionViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private BTVColumnSelectionViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // The model cast throws ClassCastException for any other type. A null model passes the
        // cast unchanged and reaches createViewObject as null.
        return BTVColumnSelectionViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
