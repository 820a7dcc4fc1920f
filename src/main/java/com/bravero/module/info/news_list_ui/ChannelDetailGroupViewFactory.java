/*
 * Maps a RefactorNewsItemModel to a ViewObject by calling
 * ChannelDetailGroupViewObject.createViewObject with the context and both factories. One instance
 * is created eagerly and shared, and it holds no per-call state.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.ChannelDetailView.ChannelDetailGroupViewObject;

import common.utils.model.RefactorNewsItemModel;

final class ChannelDetailGroupViewFactory implements ViewObjectCreator {

    private final static ChannelDetailGroupViewFactory INSTANCE = new ChannelDetailGroupViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private ChannelDetailGroupViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // A model that is not a RefactorNewsItemModel makes this cast throw ClassCastException. A
        // null model is accepted by the cast and handed to createViewObject as null.
        return ChannelDetailGroupViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
