/*
 * Keeps a single-selection list of ChannelModel columns. When the list is non-empty exactly one
 * entry carries the selected flag, shown with an indicator drawable, white background and color1
 * text, while the others get a muted look. The first entry starts out selected. The listener given
 * to setSelectListener is called at once with that entry, and again on every tap through
 * selectChannel.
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

import java.util.ArrayList;
import java.util.List;

public class BTVColumnListAdapter extends RecyclerView.Adapter {
    /**
     * The adapter's own list of entries, but the ChannelModel objects are shared with the caller,
     * and this adapter changes their selection flags.
     */
    List<ChannelModel> channels = new ArrayList<>();
    rx.functions.Action1<ChannelModel> selectListener;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public BTVColumnListAdapter(Context context, List<ChannelModel> channels) {
        this.context = context;
        // A null or empty list leaves the adapter empty; otherwise every flag is cleared and only
        // the first entry is marked.
        if (channels != null && channels.size() > 0) {
            for (ChannelModel i : channels) {
                i.setHasSelected(false);
            }
            channels.get(0).setHasSelected(true);
            this.channels.addAll(channels);
        }
    }

    public void setSelectListener(rx.functions.Action1<ChannelModel> selectListener) {
        this.selectListener = selectListener;
        // Calls the new listener at once with the first entry, which the constructor marked
        // selected; a null listener only clears the callback.
        if (selectListener != null && channels != null && channels.size() > 0) {
            selectListener.call(channels.get(0));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(AppResources.IdRes.tv_name);
        }

    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.item_btv_column_list, parent, false));
    }

    public void bindItem(ViewHolder holder, int position) {
        ChannelModel model = channels.get(position);
        holder.tvName.setText(model.getCname());
        // Both branches set the drawable, background and text color, so a recycled holder never
        // keeps the other state's look.
        if (model.isHasSelected()) {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(holder.tvName.getResources()
                    .getDrawable(AppResources.DrawableRes.shape_btv_column_indicator), null, null, null);
            holder.tvName.setBackgroundColor(holder.tvName.getResources().getColor(AppResources.ColorRes.white));
            holder.tvName.setTextColor(holder.tvName.getResources().getColor(AppResources.ColorRes.color1));

        } else {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.tvName.setBackgroundColor(holder.tvName.getResources().getColor(AppResources.ColorRes.color7));
            holder.tvName.setTextColor(holder.tvName.getResources().getColor(AppResources.ColorRes.btime_transparent_60percent));
        }
        holder.itemView.setOnClickListener(BtvColumnListClickListener.create(this, model));
    }

    /**
     * Clears every flag, marks the tapped model, refreshes all rows and then calls the listener.
     * Tapping the entry that is already selected still calls it again.
     */
    static void selectChannel(BTVColumnListAdapter adapter, ChannelModel model, View v) {
        for (ChannelModel i : adapter.channels) {
            i.setHasSelected(false);
        }
        model.setHasSelected(true);
        adapter.notifyDataSetChanged();
        if (adapter.selectListener != null) {
            adapter.selectListener.call(model);
        }
    }

    @Override
    public int getItemCount() {
        // Zero when the constructor got a null or empty list.
        return channels.size();
    }

}
