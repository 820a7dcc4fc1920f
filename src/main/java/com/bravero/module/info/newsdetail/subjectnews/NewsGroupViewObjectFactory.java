/*
 * Builds a news-group view object by passing the list item to NewsGroupFactory.create. It exposes
 * that as a ViewObjectCreator the recycler adapter can register.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.news_list_ui.NewsGroupView.NewsGroupFactory;

import common.utils.model.RefactorNewsItemModel;

final class NewsGroupViewObjectFactory implements ViewObjectCreator {
    /**
     * Created once when the class initialises. The creator has no fields, so a single object
     * serves every item.
     */
    private static final NewsGroupViewObjectFactory INSTANCE = new NewsGroupViewObjectFactory();

    /**
     * Private so getInstance stays the only way to get the creator.
     */
    private NewsGroupViewObjectFactory() {
        super();
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    /**
     * Non-RefactorNewsItemModel items throw ClassCastException before NewsGroupFactory is reached.
     * Null is forwarded as null.
     */
    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return NewsGroupFactory.create((RefactorNewsItemModel) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
