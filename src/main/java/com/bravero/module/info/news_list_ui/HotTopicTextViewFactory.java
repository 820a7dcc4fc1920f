/*
 * Builds a ViewObject from a RefactorNewsItemModel by delegating to
 * HotTopicTextViewObject.createViewObject with the context and both factories. Every getInstance
 * call returns the single eagerly built INSTANCE.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.HotTopicTextViewObject.HotTopicTextViewObject;

import common.utils.model.RefactorNewsItemModel;

final class HotTopicTextViewFactory implements ViewObjectCreator {

    private final static HotTopicTextViewFactory INSTANCE = new HotTopicTextViewFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    private HotTopicTextViewFactory() {
    }

    @Override
    public ViewObject create(Object model, Context activity,
                             ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory rootViewObjectFactory) {
        // The model cast throws ClassCastException for any other type. A null model passes the
        // cast unchanged and is forwarded to createViewObject as null.
        return HotTopicTextViewObject.createViewObject((RefactorNewsItemModel) model, activity, actionDelegateFactory,
                rootViewObjectFactory);
    }

}
