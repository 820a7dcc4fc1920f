/*
 * Shows ChannelModel entries as icon-and-name cells and reports taps through two callbacks. The
 * onItemClick action always gets the tapped channel first, and then the optional OnSelectListener
 * is told, with no argument, that a selection happened. Icons load through Glide with a cross-fade
 * and a round transformation.
 */
package com.bravero.module.info.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.ChannelModel;

import common.utils.utils.ImageUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.transformation.RoundTransformation;

import java.util.List;

public class BTVChannelAdapter extends RecyclerView.Adapter {
    public interface OnSelectListener {
        void onSelected();
    }

    private Context context;
    /**
     * Optional, and skipped when null; it runs after onItemClick.
     */
    OnSelectListener selectListener;
    private List<ChannelModel> channels;
    /**
     * Must be set before any cell is tapped, because onChannelClick calls it without a null check.
     */
    rx.functions.Action1 onItemClick;

    public BTVChannelAdapter(Context context, List<ChannelModel> channels) {
        this.context = context;
        this.channels = channels;
    }

    public class BTVChannelViewHolder extends RecyclerView.ViewHolder {
        GlideImageView btv_icon;
        TextView btv_name;

        public BTVChannelViewHolder(View itemView) {
            super(itemView);
            btv_icon = (GlideImageView) itemView.findViewById(AppResources.IdRes.btv_icon);
            btv_name = (TextView) itemView.findViewById(AppResources.IdRes.btv_name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BTVChannelViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public BTVChannelViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the layout's root are not
        // applied to the cell.
        return new BTVChannelViewHolder(LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.layout_btvchannel, null));
    }

    public void bindItem(BTVChannelViewHolder holder, int position) {
        ChannelModel model = channels.get(position);
        holder.btv_name.setText(model.getCname());
        // The icon URL goes through ImageUrlUtils.getRealImageUrl before Glide loads it into the
        // cell.
        com.bumptech.glide.Glide.with(holder.btv_icon).load(ImageUrlUtils.getRealImageUrl(model.getIcon()))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(new com.bumptech.glide.request.RequestOptions().transform(new RoundTransformation()))
                .into(holder.btv_icon);
        holder.itemView.setOnClickListener(BtvChannelClickListener.create(this, model));
    }

    static void onChannelClick(BTVChannelAdapter adapter, ChannelModel model, View v) {
        adapter.onItemClick.call(model);
        if (adapter.selectListener != null) {
            adapter.selectListener.onSelected();
        }
    }

    @Override
    public int getItemCount() {
        // A null channel list shows nothing.
        return channels == null ? 0 : channels.size();
    }
}
