/*
 * Adapter action that forwards a like tap to the presenter's onLikeClick, with context, position
 * and view object.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class LikeClickAction implements ActionDelegate {

    private final NewsListPresenter presenter;

    private LikeClickAction(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ActionDelegate create(NewsListPresenter presenter) {
        return new LikeClickAction(presenter);
    }

    @Override
    public void onAction(Context context, int position, Object o, ViewObject viewObject) {
        // The payload must be a RefactorNewsItemModel, or the cast fails.
        presenter.onLikeClick(context, position, (RefactorNewsItemModel) o, viewObject);
    }
}
