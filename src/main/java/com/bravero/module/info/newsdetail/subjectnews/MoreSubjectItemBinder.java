/*
 * Action delegate that sends every item action to NewsListActions.handleItemAction with the data
 * cast to RefactorNewsItemModel. Unlike NewsItemBinder's single shared instance, each create call
 * makes a new binder bound to the given presenter.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import common.utils.list_components.NewsListActions;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

/**
 * Made for one subject list's presenter; an item action opens the item as the news lists do
 * (NewsListActions.handleItemAction).
 */
final class MoreSubjectItemBinder implements ActionDelegate {
    private final com.bravero.info_stream_architecture.InfoStreamPresenter activity;

    private MoreSubjectItemBinder(com.bravero.info_stream_architecture.InfoStreamPresenter activity) {
        this.activity = activity;
    }

    public static ActionDelegate create(com.bravero.info_stream_architecture.InfoStreamPresenter activity){
        return new MoreSubjectItemBinder(activity);
    }

    @Override
    public void onAction(Context context, int iCallbackId, Object data, ViewObject viewObject) {
        // The context, callback id and view object reach NewsListActions unchanged. The data must
        // be a RefactorNewsItemModel or the cast throws.
        NewsListActions.handleItemAction(context, iCallbackId, (RefactorNewsItemModel) data, viewObject);
    }
}
