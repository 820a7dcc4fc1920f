/*
 * Ties a dislike toggle to one row: create captures both the FavouriteDislikeViewObjectGroup and a
 * specific ViewHolder, so each click calls onDislikeToggle with the group, the holder of the row
 * that owns this listener, and the tapped view.
 */
package com.bravero.module.info.list_components.favourite;

import android.view.View;

final class FavouriteDislikeClickListener  implements  View.OnClickListener{
    private final FavouriteDislikeViewObjectGroup group;
    private final FavouriteDislikeViewObjectGroup.ViewHolder holder;
    private FavouriteDislikeClickListener(FavouriteDislikeViewObjectGroup group, FavouriteDislikeViewObjectGroup.ViewHolder holder) {
        this.group = group;
        this.holder = holder;
    }
    public static View.OnClickListener create(FavouriteDislikeViewObjectGroup group, FavouriteDislikeViewObjectGroup.ViewHolder holder) {
        return new FavouriteDislikeClickListener(group,holder);
    }
    @Override
    public void onClick(View v) {
        FavouriteDislikeViewObjectGroup.onDislikeToggle(group, holder, v);
    }
}
