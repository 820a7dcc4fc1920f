/*
 * Adapter action that sends a row tap to the presenter's onItemClick, passing on context, position
 * and view object.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class ItemClickAction implements ActionDelegate {

    private final NewsListPresenter presenter;

    private ItemClickAction(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ActionDelegate create(NewsListPresenter presenter) {
        return new ItemClickAction(presenter);
    }

    @Override
    public void onAction(Context context, int position, Object o, ViewObject viewObject) {
        // The payload must be the row's RefactorNewsItemModel, or the cast throws
        // ClassCastException.
        presenter.onItemClick(context, position, (RefactorNewsItemModel) o, viewObject);
    }
}
