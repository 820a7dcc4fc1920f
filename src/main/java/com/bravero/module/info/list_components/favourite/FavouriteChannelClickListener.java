/*
 * Turns a FavouriteChannelViewObject into a View.OnClickListener; create captures the object, and
 * onClick forwards it with the tapped view to
 * FavouriteChannelViewObject._lambda$onBindViewHolder$0, where the handling lives.
 */
package com.bravero.module.info.list_components.favourite;

import android.view.View;

final class FavouriteChannelClickListener implements View.OnClickListener {

    private final FavouriteChannelViewObject viewObject;

    private FavouriteChannelClickListener(FavouriteChannelViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(FavouriteChannelViewObject viewObject) {
        return new FavouriteChannelClickListener(viewObject);
    }

    @Override
    public void onClick(View view) {
        FavouriteChannelViewObject._lambda$onBindViewHolder$0(viewObject, view);
    }
}
