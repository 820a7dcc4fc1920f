/*
 * Shows one local city channel row in the same `layout_citychannel` layout. Unlike the government
 * row, the title colour is left unchanged. The location marker compares the stored city code with
 * `cityCode`, not the channel id. A tap saves the channel as JSON for a city switch unless its cid
 * equals the stored location id, in which case it saves an empty string. It then raises a click
 * action with the model.
 */
package com.bravero.module.info.list_components.CityChannelView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.ChannelModel;

import common.utils.cache.AppConfigStore;
import common.utils.list_components.ThemedViewObjectBase;
import common.utils.utils.JsonUtils;

public class LocalCityChannelViewObject extends ThemedViewObjectBase<LocalCityChannelViewObject.ViewHolder> {

    public String cid;
    public String cname;
    /**
     * Used only to match the stored city code when deciding whether to show the location marker.
     */
    public String cityCode;
    public boolean hasSelected;

    public LocalCityChannelViewObject(Context context, Object data, ActionDelegateFactory actionFactory, ViewObjectFactory viewObjectFactory) {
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

        // When unselected, a white drawable replaces the check image so a reused holder drops its
        // old check mark.
        if (hasSelected) {
            viewHolder.is_fold.setImageResource(AppResources.DrawableRes.local_city_select);
        } else {
            viewHolder.is_fold.setImageDrawable(new ColorDrawable(0xFFFFFFFF));
        }

        String locationCityCode = AppConfigStore.getCitycode();
        // An empty `cityCode` never shows the marker. Example: stored "X" with row code "X" shows
        // the icon, while an empty row code shows white.
        if (!TextUtils.isEmpty(cityCode) && locationCityCode.equals(cityCode)) {
            viewHolder.location_icon.setImageResource(AppResources.DrawableRes.icon_city_location);
        } else {
            viewHolder.location_icon.setImageDrawable(new ColorDrawable(0xFFFFFFFF));
        }

        // This cast assumes the data is a `ChannelModel`, as `LocalCityChannelFactory.create`
        // passes.
        final ChannelModel channel = (ChannelModel) getData();
        // The same fixed divider setup as the government row, applied on every bind for reused
        // holders.
        viewHolder.place_holder.setVisibility(View.GONE);
        viewHolder.line1.setVisibility(View.VISIBLE);
        viewHolder.line2.setVisibility(View.GONE);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap compares the stored location id with the model's cid, while the marker
                // above uses the city code.
                String current_location = AppConfigStore.getLocationCid();
                if(!current_location.equals(channel.getCid())){
                    AppConfigStore.setLocationSwitchCity(JsonUtils.toJson(channel));
                } else {
                    AppConfigStore.setLocationSwitchCity("");
                }
                // The action is raised after the switch value is written, so listeners see the
                // updated store.
                raiseAction(AppResources.IdRes.vo_action_id_click, channel);
            }
        });
    }

    /**
     * Uses the same view ids as the government row's holder, because both rows inflate the same
     * layout.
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
