/*
 * Shared, stateless action delegate that forwards each item action to
 * NewsListActions.handleItemAction, casting the data to RefactorNewsItemModel. getInstance always
 * returns the same object.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.list_components.NewsListActions;
import common.utils.model.RefactorNewsItemModel;

final class NewsItemBinder implements ActionDelegate {
    private NewsItemBinder(){
    }

    public static ActionDelegate getInstance(){
        return INSTANCE;
    }

    /**
     * Although INSTANCE is declared after getInstance, it is set when the class initialises, and
     * that happens before getInstance can run, so getInstance never returns null.
     */
    private static final NewsItemBinder INSTANCE = new NewsItemBinder();

    @Override
    public void onAction(Context context, int iCallbackId, Object data, ViewObject viewObject) {
        NewsListActions.handleItemAction(context,iCallbackId,(RefactorNewsItemModel) data, viewObject);
    }
}
