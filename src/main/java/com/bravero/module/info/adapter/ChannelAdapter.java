/*
 * Renders channel name tiles in one of two modes fixed at construction. In likeMode, tapping a
 * tile outside edit mode makes it the current channel in ChannelManager, posts a
 * ChannelSelectEvent and closes the hosting Activity. In the other mode, a tap hands the channel
 * to ChannelManager.like and reloads the list from ChannelManager.getDislikeList. setEditMode
 * switches tile styling and lets moveItem reorder tiles, and each reorder is mirrored into
 * ChannelManager.move.
 */
package com.bravero.module.info.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.module.info.AppResources;
import com.bravero.module.info.manager.ChannelManager;
import com.bravero.module.info.model.ChannelModel;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.event.channel.ChannelSelectEvent;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;

    /*package*/ final Context context;
    List<ChannelModel> channels;
    boolean editMode;
    /**
     * May be null; when set, it runs after every tile tap in either mode.
     */
    rx.functions.Action0 callback;
    /**
     * True for the list of kept channels, false for the list of channels that can be added.
     */
    boolean likeMode;

    public void setChannels(List<ChannelModel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode){
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public ChannelAdapter(Context context, boolean likeMode, rx.functions.Action0 callback) {
        this.likeMode = likeMode;
        this.callback = callback;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderImpl(inflater.inflate(AppResources.LayoutRes.rv_item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int  position) {
        ViewHolderImpl viewHolder = (ViewHolderImpl) holder;
        // Holders are recycled, so a compound drawable left from an earlier use is cleared first.
        viewHolder.mTitleView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        // The highlight color goes only to the tile at ChannelManager.currentIndex, and only in
        // like mode while not editing.
        if(likeMode && ChannelManager.currentIndex == position && !editMode) {
            viewHolder.mTitleView.setTextColor(context.getResources().getColor(AppResources.Color2.color1));
        }else {
            viewHolder.mTitleView.setTextColor(context.getResources().getColor(AppResources.Color2.btime_transparent_80percent));
        }
        // Below Android O the size is set by hand: empty names or names of up to four characters
        // use 14, longer ones use 10, so "Sports" (six characters) gets 10.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if(TextUtils.isEmpty(channels.get(position).getCname()) || (!TextUtils.isEmpty(channels.get(position).getCname()) && channels.get(position).getCname().length() <= 4)){
                viewHolder.mTitleView.setTextSize(14);
            }else {
                viewHolder.mTitleView.setTextSize(10);
            }
        }
        viewHolder.mTitleView.setText(this.channels.get(position).getCname());
        // A tile is enabled when its can_del flag is 1 or the adapter is not in like mode; in edit
        // mode, enabled tiles get the normal text color, while the rest get the hint color.
        if(editMode){
            viewHolder.itemView.setBackgroundResource(//如果可移动且显示删除按钮则背景为有删除按钮的背景。
                    (this.channels.get(position).getCan_del() == 1 && channels != null && channels.size() >= 1) || !likeMode ? AppResources.DrawableRes.channel_rounded_corner_edit_enable :AppResources.DrawableRes.channel_rounded_corner_edit_disable);
            viewHolder.mTitleView.setTextColor((this.channels.get(position).getCan_del() == 1 && channels != null && channels.size() >= 1) || !likeMode ? context.getResources().getColor(AppResources.Color2.btime_transparent_80percent) : context.getResources().getColor(AppResources.Color2.comment_hint));
        }else {
            viewHolder.itemView.setBackgroundResource(//如果可移动则背景为可移动背景，否则为不可移动背景。
                    (this.channels.get(position).getCan_del() == 1 && channels != null && channels.size() >= 1) || !likeMode ? AppResources.DrawableRes.channel_rounded_corner_enable : AppResources.DrawableRes.channel_rounded_corner_disable);
        }
        viewHolder.itemView.setOnClickListener(v -> {
            if (likeMode) {
                if (!editMode) {
                    // In edit mode a like-mode tap selects nothing and only reaches the callback
                    // below.
                    ChannelManager.currentIndex = position;
                    QEventBus.getEventBus().post(new ChannelSelectEvent());
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            } else {
                // The tapped channel moves into the liked set, and this list is replaced by the
                // fresh dislike list, which also redraws it.
                ChannelManager.like(channels.get(position));
                setChannels(ChannelManager.getDislikeList());
            }
            if (callback != null) {
                callback.call();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.channels == null ? 0 : channels.size();
    }

    public class ViewHolderImpl extends RecyclerView.ViewHolder {
        AppCompatTextView mTitleView;
        public ViewHolderImpl(View itemView) {
            super(itemView);
            mTitleView = (AppCompatTextView) itemView.findViewById(AppResources.IdRes.tv_title);
        }
    }

    /**
     * Reorders only in edit mode, only for positions from 1 to the last index, and only when both
     * tiles have can_del 1, so moveItem(0, 2) does nothing. The view is notified before
     * ChannelManager.move updates the stored order.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < getItemCount() && toPosition < getItemCount() && fromPosition >= 1 && toPosition >= 1) {
            if (this.channels.get(fromPosition).getCan_del() == 1 && this.channels.get(toPosition).getCan_del() == 1 && editMode) {//如果是可移动的（1）则调换位置，否则不动
                notifyItemMoved(fromPosition, toPosition);
                ChannelManager.move(fromPosition, toPosition);
            }
        }
    }

    public void onItemDismiss(int position) {

    }
}
