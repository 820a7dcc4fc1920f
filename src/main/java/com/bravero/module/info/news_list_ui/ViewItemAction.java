/*
 * Adapter action that treats its payload as a View and asks the presenter to play the next video
 * from that position.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class ViewItemAction implements ActionDelegate {

    private final NewsListPresenter presenter;

    private ViewItemAction(NewsListPresenter presenter) {
        this.presenter = presenter;
    }

    public static ActionDelegate create(NewsListPresenter presenter) {
        return new ViewItemAction(presenter);
    }

    @Override
    public void onAction(Context context, int position, Object o, ViewObject viewObject) {
        // The payload must be a View; the cast fails for any other type.
        presenter.onPlayNextVideo(context, position, (View) o, viewObject);
    }
}
