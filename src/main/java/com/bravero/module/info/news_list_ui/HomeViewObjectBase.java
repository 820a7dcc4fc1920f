/*
 * Base for home news list items that hides an item's bottom divider line when the next item
 * already separates it, which happens when that item is a group divider, a module "more" row or a
 * group "more" line. Binding runs the parent's binding first and then sets the divider's
 * visibility.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.R;

import common.utils.list_components.NewsViewObjectBase;

public abstract class HomeViewObjectBase<T extends RecyclerView.ViewHolder> extends NewsViewObjectBase<T> {

    public HomeViewObjectBase(Context context, Object data, ActionDelegateFactory actionFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionFactory, viewObjectFactory);
    }

    @Override
    public void onBindViewHolder(T holder) {
        super.onBindViewHolder(holder);
        // Items whose layout has no common_divider_line are left untouched.
        if (holder != null && holder.itemView != null) {
            View dividerLine = holder.itemView.findViewById(R.id.common_divider_line);
            if (dividerLine != null) {
                // With no next sibling, the last item keeps its line visible.
                ViewObject<?> next = getNextSibling();
                if (next != null && (next instanceof com.bravero.module.info.news_list_ui.NewsGroupView.GroupDividerViewObject
                        || next instanceof com.bravero.module.info.news_list_ui.HomeModuleNewsMore.HomeModuleNewsMoreViewObject
                        || next instanceof com.bravero.module.info.news_list_ui.GroupMoreLineView.GroupMoreLineViewObject)) {
                    // INVISIBLE rather than GONE, so the line still takes up space and the item's
                    // height stays the same either way.
                    dividerLine.setVisibility(View.INVISIBLE);
                } else {
                    dividerLine.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
