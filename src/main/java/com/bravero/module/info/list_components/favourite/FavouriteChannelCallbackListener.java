/*
 * Bridges OperatePopupWindow's operate-click callback to a FavouriteChannelViewObject: the object
 * is captured when create runs, and each popup click is passed, with the clicked view, to
 * FavouriteChannelViewObject._lambda$null$1 for handling.
 */
package com.bravero.module.info.list_components.favourite;

import android.view.View;

import com.bravero.module.info.widget.OperatePopupWindow;

final class FavouriteChannelCallbackListener implements OperatePopupWindow.OnOperateClickListener {

    private final FavouriteChannelViewObject viewObject;

    private FavouriteChannelCallbackListener(FavouriteChannelViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static OperatePopupWindow.OnOperateClickListener create(FavouriteChannelViewObject viewObject) {
        return new FavouriteChannelCallbackListener(viewObject);
    }

    @Override
    public void onClick(View view) {
        FavouriteChannelViewObject._lambda$null$1(viewObject, view);
    }
}
