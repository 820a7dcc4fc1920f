/*
 * Header for the group of liked favourites. Unlike the dislike group it never collapses, so it
 * keeps the base class's item count and only sets a fixed label.
 */
package com.bravero.module.info.list_components.favourite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectGroup;

public class FavouriteLikeViewObjectGroup extends ThemedViewObjectGroup<FavouriteLikeViewObjectGroup.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvGroupLike;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGroupLike = (TextView) itemView.findViewById(AppResources.IdRes.tv_group_like);
        }
    }

    public FavouriteLikeViewObjectGroup(Context context,
                                        Object data,
                                        ActionDelegateFactory actionDelegateFactory,
                                        ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_favourite_group_like;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        // The base group binding runs first, then the label is set. The label is always 频道
        // (channel), whatever the group's data.
        super.onBindViewHolder(viewHolder);
        viewHolder.tvGroupLike.setText("频道");
    }

}
