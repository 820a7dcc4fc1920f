/*
 * Shows one city group header in a list that can collapse and expand. Binding sets the name,
 * colours it by `hasSelected` and picks an up or expand arrow from `isExpand`. A tap flips
 * `isExpand`, calls `notifyChanged()` and swaps the arrow. `getViewObjectCount()` reads the same
 * flag, so the group reports only its header while collapsed. The public fields are set from
 * outside before the object is bound.
 */
package com.bravero.module.info.list_components.CityChannelGroup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;

import com.bravero.module.info.AppResources;
import common.utils.list_components.ThemedViewObjectGroup;

public class CityChannelGroupViewObject extends ThemedViewObjectGroup<CityChannelGroupViewObject.CityGroupViewVH> {

    /**
     * Starts false, so a new group counts as its header alone until the first tap. The same flag
     * drives both the arrow image and the child count.
     */
    public boolean isExpand = false;
    public String cid;
    public String cname;
    /**
     * Picks the title colour on bind: `c5` when true, `c1` otherwise.
     */
    public boolean hasSelected = false;

    public CityChannelGroupViewObject(Context context, Object data, ActionDelegateFactory actionFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_citychannelgroup;
    }

    @Override
    public void onBindViewHolder(final CityGroupViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        viewHolder.title.setText(cname);
        if (hasSelected) {
            viewHolder.title.setTextColor(ContextCompat.getColor(viewHolder.title.getContext(),AppResources.Color2.c5));
        } else {
            viewHolder.title.setTextColor(ContextCompat.getColor(viewHolder.title.getContext(),AppResources.Color2.c1));
        }
        // The arrow is set again on every bind, so a recycled holder never keeps the previous
        // group's arrow.
        if (isExpand()) {
            viewHolder.exPandIcon.setImageResource(AppResources.DrawableRes.channel_city_up);
        } else {
            viewHolder.exPandIcon.setImageResource(AppResources.DrawableRes.channel_city_expand);
        }
        // A new listener is attached on each bind so that it captures the holder it is currently
        // bound to.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must flip before `notifyChanged()`. The count that is read afterwards
                // then matches the new state, for example going from 1 to the base class's full
                // count when a collapsed group opens.
                setExpand( !isExpand());
                notifyChanged();
                // The arrow is updated here directly, so it matches the new state even if no
                // rebind follows.
                if (isExpand()) {
                    viewHolder.exPandIcon.setImageResource(AppResources.DrawableRes.channel_city_up);
                } else {
                    viewHolder.exPandIcon.setImageResource(AppResources.DrawableRes.channel_city_expand);
                }
            }
        });
    }

    @Override
    public int getViewObjectCount() {
        // a collapsed group shows only its header
        return isExpand ? super.getViewObjectCount() : 1;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public static class CityGroupViewVH extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView exPandIcon;

        public CityGroupViewVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(AppResources.IdRes.name);
            exPandIcon = (ImageView) itemView.findViewById(AppResources.IdRes.is_fold);
        }
    }
}
