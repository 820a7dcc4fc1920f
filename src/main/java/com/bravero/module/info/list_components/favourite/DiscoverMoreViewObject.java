/*
 * Renders a fixed "discover more" grid cell that carries no data of its own; its one behaviour is
 * that a tap raises the discover_more action id.
 */
package com.bravero.module.info.list_components.favourite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.hitlog.util.VideoDetailHelper;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectBase;

public class DiscoverMoreViewObject extends ThemedViewObjectBase {


    public DiscoverMoreViewObject(Context context,
                                  Object data,
                                  ActionDelegateFactory actionDelegateFactory,
                                  ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_discover_more;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    @Override
    public int getSideMarginForMultiColumn() {
        // Takes its 14 margin through VideoDetailHelper.MaterialListLoader.dpToPx rather than the
        // BTimeUtils.ResourceCompat helper used by the card objects.
        return VideoDetailHelper.MaterialListLoader.dpToPx(14);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setOnClickListener(view -> onItemClick(this, view));
    }

    static void onItemClick(DiscoverMoreViewObject vo, View v) {
        vo.raiseAction(AppResources.IdRes.vo_action_id_discover_more);
    }

}
