/*
 * Forwards a RefactorNewsItemModel, the context and both factories to
 * RongMeiViewObject.createViewObject and returns its ViewObject. The class is a single eager
 * instance guarded by a private constructor.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.RongMeiView.RongMeiViewObject;

import common.utils.model.RefactorNewsItemModel;

final class RongMeiViewFactory implements ViewObjectCreator {

    private final static RongMeiViewFactory INSTANCE = new RongMeiViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private RongMeiViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // The cast throws ClassCastException for any type other than RefactorNewsItemModel. A null
        // model passes the cast and is forwarded as null.
        return RongMeiViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
