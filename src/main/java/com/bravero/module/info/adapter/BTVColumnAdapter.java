/*
 * Lists the sub-channels of one ChannelModel, set through setChannel, as icon-and-name cells.
 * Tapping a cell opens that sub-channel's open_url and logs a click event that carries the parent
 * channel's cid and cname. setChannel must run before the RecyclerView asks for the item count,
 * since getItemCount reads the channel without a null check.
 */
package com.bravero.module.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.router.UrlRouter;

import common.utils.utils.ImageUrlUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.transformation.RoundTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class BTVColumnAdapter extends RecyclerView.Adapter {
    /**
     * The parent channel; its getSub() list supplies the rows. It stays null until setChannel is
     * called.
     */
    ChannelModel channel;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    Context context;

    public BTVColumnAdapter(Context context) {
        this.context = context;
    }

    public void setChannel(ChannelModel channel) {
        this.channel = channel;
        // A new parent replaces the whole list, so the full data set is refreshed.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(AppResources.IdRes.iv_icon);
            name = (TextView) itemView.findViewById(AppResources.IdRes.tv_name);
        }
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(AppResources.LayoutRes.item_btv_column, parent, false));
    }

    public void bindItem(ViewHolder holder, int position) {
        // Row positions index straight into the parent's sub list.
        ChannelModel model = channel.getSub().get(position);
        holder.name.setText(model.getCname());
        // Icons get 4dp rounded corners, converted to pixels, and show color7 as a placeholder
        // while they load.
        com.bumptech.glide.Glide.with(holder.icon).load(ImageUrlUtils.getRealImageUrl(model.getIcon()))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new RoundTransformation(BTimeUtils.ResourceCompat.dpToPx(4.0F)))
                        .placeholder(AppResources.ColorRes.color7))
                .into(holder.icon);
        holder.itemView.setOnClickListener(BtvColumnClickListener.create(this, model));
    }

    static void onSubChannelClick(BTVColumnAdapter adapter, ChannelModel model, View v) {
        UrlRouter.open(adapter.context, model.getOpen_url());
        // The logged JSON describes the parent channel, not the tapped sub-channel. A
        // JSONException is only printed, and the event is still logged with whatever keys were
        // put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", adapter.channel.getCid());
            jsonObject.put("cname", adapter.channel.getCname());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ActionLogger.logActionJson("BTVallcolumn_columnlist_click", jsonObject);
    }

    @Override
    public int getItemCount() {
        // A parent with no sub list shows no rows.
        return channel.getSub() == null ? 0 : channel.getSub().size();
    }
}
