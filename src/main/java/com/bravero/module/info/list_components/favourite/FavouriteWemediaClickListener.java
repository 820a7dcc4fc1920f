/*
 * Turns a FavouriteWemediaViewObject into a View.OnClickListener; create captures the object, and
 * onClick forwards it with the tapped view to
 * FavouriteWemediaViewObject._lambda$onBindViewHolder$0, where the handling lives.
 */
package com.bravero.module.info.list_components.favourite;

import android.view.View;

final class FavouriteWemediaClickListener implements View.OnClickListener {

    private final FavouriteWemediaViewObject viewObject;

    private FavouriteWemediaClickListener(FavouriteWemediaViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(FavouriteWemediaViewObject viewObject) {
        return new FavouriteWemediaClickListener(viewObject);
    }

    @Override
    public void onClick(View view) {
        FavouriteWemediaViewObject._lambda$onBindViewHolder$0(viewObject, view);
    }
}
