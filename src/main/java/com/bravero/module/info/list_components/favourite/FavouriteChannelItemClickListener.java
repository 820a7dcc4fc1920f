/*
 * Click adapter for a FavouriteChannelViewObject that routes to a different handler than
 * FavouriteChannelClickListener: each click sends the captured object and the view to
 * FavouriteChannelViewObject._lambda$onBindViewHolder$2.
 */
package com.bravero.module.info.list_components.favourite;

import android.view.View;

final class FavouriteChannelItemClickListener implements View.OnClickListener {

    private final FavouriteChannelViewObject viewObject;

    private FavouriteChannelItemClickListener(FavouriteChannelViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(FavouriteChannelViewObject viewObject) {
        return new FavouriteChannelItemClickListener(viewObject);
    }

    @Override
    public void onClick(View view) {
        FavouriteChannelViewObject._lambda$onBindViewHolder$2(viewObject, view);
    }
}
