/*
 * Creates the ViewObject for a RefactorNewsItemModel by forwarding it, with the context and both
 * factories, to AllChannelViewObject.createViewObject. The private constructor and eager INSTANCE
 * field mean getInstance returns the same object on every call.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.AllChannelView.AllChannelViewObject;

import common.utils.model.RefactorNewsItemModel;

final class AllChannelViewFactory implements ViewObjectCreator {

    private final static AllChannelViewFactory INSTANCE = new AllChannelViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private AllChannelViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // The model must be a RefactorNewsItemModel or the cast throws ClassCastException. A null
        // model passes the cast and is forwarded as null.
        return AllChannelViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
