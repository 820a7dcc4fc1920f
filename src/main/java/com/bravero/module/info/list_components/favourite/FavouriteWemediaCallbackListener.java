/*
 * Bridges OperatePopupWindow's operate-click callback to a FavouriteWemediaViewObject: the object
 * is captured when create runs, and each popup click is passed, with the clicked view, to
 * FavouriteWemediaViewObject._lambda$null$1 for handling.
 */
package com.bravero.module.info.list_components.favourite;

import android.view.View;

import com.bravero.module.info.widget.OperatePopupWindow;

final class FavouriteWemediaCallbackListener implements OperatePopupWindow.OnOperateClickListener {

    private final FavouriteWemediaViewObject viewObject;

    private FavouriteWemediaCallbackListener(FavouriteWemediaViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static OperatePopupWindow.OnOperateClickListener create(FavouriteWemediaViewObject viewObject) {
        return new FavouriteWemediaCallbackListener(viewObject);
    }

    @Override
    public void onClick(View view) {
        FavouriteWemediaViewObject._lambda$null$1(viewObject, view);
    }
}
