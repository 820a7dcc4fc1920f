/*
 * Routes click actions from news list view objects to NewsListActions.handleItemAction. The
 * context, clicked resource id and view object pass through unchanged.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.list_components.NewsListActions;
import common.utils.model.RefactorNewsItemModel;

final class NewsItemListBinder implements ActionDelegate {
    /**
     * One fieldless instance, created at class initialisation, handles actions for every item.
     */
    private static final NewsItemListBinder INSTANCE = new NewsItemListBinder();

    private NewsItemListBinder() {
        super();
    }

    public static ActionDelegate getInstance() {
        return INSTANCE;
    }

    /**
     * The item is narrowed to RefactorNewsItemModel, so any other type throws ClassCastException
     * before the handler runs.
     */
    @Override
    public void onAction(Context context, int clickedResId, Object o, ViewObject viewObject) {
        NewsListActions.handleItemAction(context, clickedResId, (RefactorNewsItemModel) o, viewObject);
    }
}
