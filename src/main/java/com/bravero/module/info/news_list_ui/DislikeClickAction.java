/*
 * Adapter action that turns a dislike tap into a call to the presenter's onDislikeClick, passing
 * on context and position.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class DislikeClickAction implements ActionDelegate {

    private final NewsListPresenter presenter;

    private DislikeClickAction(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ActionDelegate create(NewsListPresenter presenter) {
        return new DislikeClickAction(presenter);
    }

    @Override
    public void onAction(Context context, int position, Object o, ViewObject viewObject) {
        // The action payload must be the row's RefactorNewsItemModel; the cast fails for any other
        // type.
        presenter.onDislikeClick(context, position, (RefactorNewsItemModel) o, viewObject);
    }
}
