/*
 * Shows one government-area city channel row in the `layout_citychannel` layout. Binding sets the
 * name, a colour and a check image from `hasSelected`, and shows a location marker when the stored
 * location id, or a fixed fallback id, equals `cid`. A tap stores the channel as JSON for a city
 * switch, or stores an empty string when it is already the stored location. It then raises a click
 * action that carries the channel. The fields come from `GovCityChannelFactory.bind`, and the data
 * must be a `GovAreaChannelData`.
 */
package com.bravero.module.info.list_components.CityChannelView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.GovAreaChannelData;

import common.utils.cache.AppConfigStore;
import common.utils.list_components.ThemedViewObjectBase;
import common.utils.utils.JsonUtils;

public class GovCityChannelViewObject extends ThemedViewObjectBase<GovCityChannelViewObject.ViewHolder> {

    /**
     * This is compared with the stored location id to decide whether the location marker shows.
     */
    public String cid;
    public String cname;
    public boolean hasSelected;

    public GovCityChannelViewObject(Context context, Object data, ActionDelegateFactory actionFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_citychannel;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        viewHolder.mTitleTxt.setText(cname);
        // When the row is unselected, a plain white drawable replaces the check image. Because of
        // this, a recycled row never keeps the check mark it showed before.
        if (hasSelected) {
            viewHolder.mTitleTxt.setTextColor(ContextCompat.getColor(viewHolder.mTitleTxt.getContext(), AppResources.Color2.c5));
            viewHolder.is_fold.setImageResource(AppResources.DrawableRes.local_city_select);
        } else {
            viewHolder.mTitleTxt.setTextColor(ContextCompat.getColor(viewHolder.mTitleTxt.getContext(), AppResources.Color2.c1));
            viewHolder.is_fold.setImageDrawable(new ColorDrawable(0xFFFFFFFF));
        }

        String locationCid = AppConfigStore.getLocationCid();
        if (TextUtils.isEmpty(locationCid)) {
            // fall back to the default channel id when no location is stored
            locationCid = "3bcebc5a14d4828c1599a9388dba9008";
        }
        // After the fallback, `locationCid` is not empty. The marker therefore shows only when it
        // equals `cid`, and any other row gets the white drawable.
        if (!TextUtils.isEmpty(locationCid) && locationCid.equals(cid)) {
            viewHolder.location_icon.setImageResource(AppResources.DrawableRes.city_localtion_normal);
        } else {
            viewHolder.location_icon.setImageDrawable(new ColorDrawable(0xFFFFFFFF));
        }

        // This cast assumes the data passed at construction is a `GovAreaChannelData`, as the
        // factory provides.
        final GovAreaChannelData channel = (GovAreaChannelData) getData();
        // The divider layout is fixed: the placeholder is hidden, `line1` is shown and `line2` is
        // hidden. These are set on every bind because holders are reused.
        viewHolder.place_holder.setVisibility(View.GONE);
        viewHolder.line1.setVisibility(View.VISIBLE);
        viewHolder.line2.setVisibility(View.GONE);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison uses the uid from the data object, not the `cid` field.
                String current_location = AppConfigStore.getLocationCid();
                // Example: if the stored id is "A" and row "B" is tapped, B's JSON is saved. If
                // row "A" is tapped, an empty string is saved.
                if (!current_location.equals(channel.getUid())) {
                    AppConfigStore.setLocationSwitchCity(JsonUtils.toJson(channel));
                } else {
                    AppConfigStore.setLocationSwitchCity("");
                }
                // The action is raised after the store is written, so a handler reading the store
                // sees the new value.
                raiseAction(AppResources.IdRes.vo_action_id_click, channel);
            }
        });
    }

    /**
     * Looks up every child view once, when a row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTitleTxt;
        TextView line1;
        TextView line2;
        ImageView is_fold;
        ImageView location_icon;
        TextView place_holder;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTxt = (TextView) itemView.findViewById(AppResources.IdRes.city_name);
            line1 = (TextView) itemView.findViewById(AppResources.IdRes.line1);
            line2 = (TextView) itemView.findViewById(AppResources.IdRes.line2);
            is_fold = (ImageView) itemView.findViewById(AppResources.IdRes.is_fold);
            location_icon = (ImageView) itemView.findViewById(AppResources.IdRes.location_icon);
            place_holder = (TextView) itemView.findViewById(AppResources.IdRes.place_holder);
        }
    }
}
