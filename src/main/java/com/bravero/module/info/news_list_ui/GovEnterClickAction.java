/*
 * Adapter action that forwards a tap on a row's gov-enter control to the presenter's
 * onGovEnterClick, with context and position.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class GovEnterClickAction implements ActionDelegate {

    private final NewsListPresenter presenter;

    private GovEnterClickAction(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ActionDelegate create(NewsListPresenter presenter) {
        return new GovEnterClickAction(presenter);
    }

    @Override
    public void onAction(Context context, int position, Object o, ViewObject viewObject) {
        // The payload is cast to RefactorNewsItemModel, so the action must be bound only to rows
        // whose data is that model.
        presenter.onGovEnterClick(context, position, (RefactorNewsItemModel) o, viewObject);
    }
}
