/*
 * Forwards an action on a RefactorNewsItemModel to the owner's onVideoPlayerClick, passing
 * context, position and view object through unchanged.
 */
package com.bravero.module.live.information_stream;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.model.RefactorNewsItemModel;

final class NewsItemTapBinder implements ActionDelegate {
    private final LiveChannelPresenter owner;

    private NewsItemTapBinder(LiveChannelPresenter owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(LiveChannelPresenter owner) {
        return new NewsItemTapBinder(owner);
    }

    @Override
    public void onAction(Context context, int position, Object item, ViewObject viewObject) {
        // The cast throws ClassCastException for any non-null item that is not a
        // RefactorNewsItemModel.
        owner.onVideoPlayerClick(context, position, (RefactorNewsItemModel) item, viewObject);
    }
}
