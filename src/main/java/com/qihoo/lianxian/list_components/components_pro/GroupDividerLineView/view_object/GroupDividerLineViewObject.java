/*
 * Renders a group divider row that hides itself when it has no previous sibling or when its
 * previous sibling is also a divider.
 */
package com.qihoo.lianxian.list_components.components_pro.GroupDividerLineView.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.bjtime.R;
import com.bravero.common_recyclerview_adapter.adapter.ViewObjectAdapter;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.qihoo.lianxian.list_components.ThemedViewObjectBase;

public class GroupDividerLineViewObject extends ThemedViewObjectBase<RecyclerView.ViewHolder> {

    public GroupDividerLineViewObject(Context context, Object data, ViewObjectAdapter viewObjectAdapter) {
        super(context, data, viewObjectAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hg;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        ViewObject prevSibling = getPrevSibling();
        // Example: siblings header, divider, divider leave the first divider VISIBLE and the
        // second GONE. Both branches set visibility because a recycled holder keeps the last
        // value.
        if (prevSibling == null || prevSibling instanceof GroupDividerLineViewObject) {
            viewHolder.itemView.setVisibility(View.GONE);
        } else {
            viewHolder.itemView.setVisibility(View.VISIBLE);
        }
    }
}
