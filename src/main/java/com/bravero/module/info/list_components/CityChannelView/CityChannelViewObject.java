/*
 * List row for one city channel. The caller fills cname, cid and hasSelected. onBindViewHolder
 * shows the name, colors it and shows a selection image when selected, and shows a location icon
 * when cid matches the stored location cid. A click stores the channel as JSON as the switch city,
 * or clears it, and then raises the click action with the channel.
 */
package com.bravero.module.info.list_components.CityChannelView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.R;
import com.bravero.module.info.model.GovAreaChannelData;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.cache.AppConfigStore;
import common.utils.utils.JsonUtils;

public class CityChannelViewObject extends ThemedViewObjectBase<CityChannelViewObject.ViewHolder> {
    public CityChannelViewObject(Context context, Object data, ActionDelegateFactory actionDelegate, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegate, viewObjectFactory);
    }
    public String cname;
    public String cid;
    /**
     * When true, binding uses text color c5 and the select image; when false, c1 and a plain white
     * drawable.
     */
    public boolean hasSelected;
    @Override
    public int getLayoutId() {
        return R.layout.layout_citychannel;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.mTitleTxt.setText(cname);
        if (hasSelected) {
            holder.mTitleTxt.setTextColor(ContextCompat.getColor(holder.mTitleTxt.getContext(), R.color.c5));
            holder.is_fold.setImageResource(R.drawable.local_city_select);
        } else {
            holder.mTitleTxt.setTextColor(ContextCompat.getColor(holder.mTitleTxt.getContext(), R.color.c1));
            holder.is_fold.setImageDrawable(new ColorDrawable(Color.WHITE));
        }
        // An empty stored location cid falls back to a fixed cid, so the location icon can still
        // mark a row.
        String currentLocationCid = AppConfigStore.getLocationCid();
        if (TextUtils.isEmpty(currentLocationCid)) {
            currentLocationCid = "3bcebc5a14d4828c1599a9388dba9008";
        }
        // Compares against this row's cid field, not the data object's uid used by the click
        // handler.
        if (!TextUtils.isEmpty(currentLocationCid) && currentLocationCid.equals(cid)) {
            holder.location_icon.setImageResource(R.drawable.city_localtion_normal);
        } else {
            holder.location_icon.setImageDrawable(new ColorDrawable(Color.WHITE));
        }
        // getData must return a GovAreaChannelData, otherwise this cast throws ClassCastException.
        final GovAreaChannelData channel = (GovAreaChannelData) getData();
        // Visibility is set on every bind, so a recycled holder does not keep a previous row's
        // state.
        holder.place_holder.setVisibility(View.GONE);
        holder.line1.setVisibility(View.VISIBLE);
        holder.line2.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Re-read at click time, without the empty-value fallback used for the location icon.
            String current_location = AppConfigStore.getLocationCid();
            // The switch city is cleared when the location cid equals the channel uid, else set.
            // The click action is raised with the channel in both cases.
            if (!current_location.equals(channel.getUid())) {
                AppConfigStore.setLocationSwitchCity(JsonUtils.toJson(channel));
            } else {
                AppConfigStore.setLocationSwitchCity("");
            }
            raiseAction(R.id.vo_action_id_click, channel);
        });
    }

    /**
     * Holds the six child views, looked up once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleTxt;
        TextView line1;
        TextView line2;
        TextView place_holder;
        ImageView is_fold;
        ImageView location_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTxt = (TextView) itemView.findViewById(R.id.city_name);
            line1 = (TextView) itemView.findViewById(R.id.line1);
            line2 = (TextView) itemView.findViewById(R.id.line2);
            is_fold = (ImageView) itemView.findViewById(R.id.is_fold);
            location_icon = (ImageView) itemView.findViewById(R.id.location_icon);
            place_holder = (TextView) itemView.findViewById(R.id.place_holder);
        }
    }
}
