package com.bravero.module.wemedia.components;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.WemediaResources;

import common.utils.list_components.ThemedViewObjectBase;

/**
 * The divider line between two groups of a list (the items above it end their group without their
 * own bottom line).
 */
public class GroupDividerLineViewObject extends ThemedViewObjectBase<RecyclerView.ViewHolder> {

    public GroupDividerLineViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.group_divider_line;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        ViewObject prevSibling = getPrevSibling();
        // Hidden when it is first or directly follows another divider, so no line leads the list
        // and no two lines stack. Both branches set visibility because recycled holders keep the
        // last value.
        if (prevSibling == null || prevSibling instanceof GroupDividerLineViewObject) {
            viewHolder.itemView.setVisibility(View.GONE);
        } else {
            viewHolder.itemView.setVisibility(View.VISIBLE);
        }
    }
}
