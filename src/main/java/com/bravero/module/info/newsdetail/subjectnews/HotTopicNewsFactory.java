/*
 * Stateless singleton creator that builds the hot-topic view object for a RefactorNewsItemModel
 * through HotTopicNewsViewObject.createViewObject. The context and both factories pass through
 * unchanged.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.HotTopicNews.HotTopicNewsViewObject;

import common.utils.model.RefactorNewsItemModel;

final class HotTopicNewsFactory implements ViewObjectCreator {
    private HotTopicNewsFactory(){}

    private final static HotTopicNewsFactory INSTANCE = new HotTopicNewsFactory();

    public static ViewObjectCreator getInstance(){
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Data that is not a RefactorNewsItemModel raises ClassCastException here rather than
        // producing a view object.
        return HotTopicNewsViewObject.createViewObject((RefactorNewsItemModel)data, context, actionDelegateFactory, viewObjectFactory);
    }
}
