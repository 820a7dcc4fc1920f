/*
 * Produces a ViewObject for a RefactorNewsItemModel by delegating to
 * BTVHotChannelViewObject.createViewObject along with the context and both factories. The private
 * constructor and eager INSTANCE field make the class a single shared object.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.BTVHotChannelView.BTVHotChannelViewObject;

import common.utils.model.RefactorNewsItemModel;

final class BTVHotChannelViewFactory implements ViewObjectCreator {

    private final static BTVHotChannelViewFactory INSTANCE = new BTVHotChannelViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private BTVHotChannelViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // The cast throws ClassCastException unless the model is a RefactorNewsItemModel. A null
        // model goes through the cast and is passed along as null.
        return BTVHotChannelViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
