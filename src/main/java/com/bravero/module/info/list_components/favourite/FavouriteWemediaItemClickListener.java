/*
 * Click adapter for a FavouriteWemediaViewObject that routes to a different handler than
 * FavouriteWemediaClickListener: each click sends the captured object and the view to
 * FavouriteWemediaViewObject._lambda$onBindViewHolder$2.
 */
package com.bravero.module.info.list_components.favourite;

import android.view.View;

final class FavouriteWemediaItemClickListener implements View.OnClickListener {

    private final FavouriteWemediaViewObject viewObject;

    private FavouriteWemediaItemClickListener(FavouriteWemediaViewObject viewObject) {
        this.viewObject = viewObject;
    }

    public static View.OnClickListener create(FavouriteWemediaViewObject viewObject) {
        return new FavouriteWemediaItemClickListener(viewObject);
    }

    @Override
    public void onClick(View view) {
        FavouriteWemediaViewObject._lambda$onBindViewHolder$2(viewObject, view);
    }
}
