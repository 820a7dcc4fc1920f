/*
 * Shows the user's kept channels as tiles plus one trailing tile that opens the channel discovery
 * page, so the item count is the channel count plus one. A tap on a channel tile opens its URL,
 * its overflow menu can cancel the like through the channel-like service, and a long press starts
 * a drag through the ItemTouchHelper. onItemMoved reorders the in-memory list as tiles are
 * dragged, and saveChannels writes that list to ChannelCacheManager when the cache reports a
 * change.
 */
package com.bravero.module.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.module.info.AppResources;
import com.bravero.module.info.cache.ChannelCacheManager;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.widget.menu.OverflowMenu;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IChannelLikeService;
import common.utils.utils.ActivityUtil;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

public class LikeChannelAdapter extends RecyclerView.Adapter implements ItemMoveCallback {

    Context context;
    private List<ChannelModel> channels;
    /**
     * Must be set through setTouchHelper before any channel tile is long-pressed, because the
     * long-click listener calls startDrag on it directly.
     */
    ItemTouchHelper touchHelper;

    public void setChannels(List<ChannelModel> channels) {
        // Stored without notifying the adapter, so the caller redraws; onItemMoved later reorders
        // this same list in place.
        this.channels = channels;
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ViewHolder) holder, position);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Kept for the listeners and statistics calls in bound items.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_item_channel, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemHolder(ViewHolder viewHolder, int position) {
        // The position just past the channels (the only one while none is kept) is the trailing
        // tile. It hides the name and overflow area, shows bg_discover_more, and opens the
        // discover_channel_list page.
        if (channels == null || position >= channels.size()) {
            viewHolder.container.setVisibility(View.GONE);
            viewHolder.tvChannelName.setVisibility(View.GONE);
            viewHolder.ivChannelIcon.setImageResource(AppResources.DrawableRes.bg_discover_more);
            viewHolder.itemView.setOnClickListener(v -> {
                QHStatAgent.onEvent(context, "love_find_click");
                UrlOpener.openPage(context, "info", "discover_channel_list", null);
            });
        } else {
            ChannelModel channel = channels.get(position);
            // Visibility is restored on every bind because a recycled holder may last have shown
            // the trailing tile, which hides these views.
            viewHolder.container.setVisibility(View.VISIBLE);

            viewHolder.tvChannelName.setVisibility(View.VISIBLE);
            viewHolder.tvChannelName.setText(channel.getCname());
            // Color.parseColor throws on a malformed color string, so each channel must carry
            // valid strcolor and bgcolor values.
            viewHolder.tvChannelName.setTextColor(Color.parseColor(channel.getStrcolor()));
            viewHolder.tvChannelName.setBackgroundColor(Color.parseColor(channel.getBgcolor()));
            viewHolder.ivChannelIcon.setImageUrl(channel.getIcon());
            // The single menu entry calls cancelLike with this tile's cid.
            viewHolder.container.setOnClickListener(v -> OverflowMenu.create()
                    .setText("\u53d6\u6d88\u559c\u6b22")
                    .setOnClickListener(view -> cancelLike(channel.getCid()))
                    .show(v));

            viewHolder.itemView.setOnClickListener(v -> {
                QHStatAgent.onEvent(context, "love_follow_click");
                UrlOpener.openUrl(context, channel.getOpen_url());
            });
            viewHolder.itemView.setOnLongClickListener(v -> {
                touchHelper.startDrag(viewHolder);
                return true;
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvChannelName;
        GlideImageView ivChannelIcon;
        ViewStub vsOperationArea;
        ImageView ivMenuOverflow;
        View container;

        public ViewHolder(View itemView) {
            super(itemView);
            tvChannelName = (TextView) itemView.findViewById(AppResources.IdRes.tv_channel_name);
            ivChannelIcon = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_channel_icon);
            vsOperationArea = (ViewStub) itemView.findViewById(AppResources.IdRes.vs_channel_operation_area);
            vsOperationArea.setLayoutResource(AppResources.LayoutRes.layout_operate_menu_overflow);
            container = vsOperationArea.inflate();
            ivMenuOverflow = (ImageView) container.findViewById(AppResources.IdRes.iv_menu_overflow);
        }
    }

    @Override
    public void onItemMoved(int from, int to) {
        // Moves into or out of the last index are ignored because that slot is the trailing tile.
        // With three channels the count is 4, so a move from 0 to 2 is applied and a move from 2
        // to 3 is not. The view is notified first, then the channel is removed and reinserted at
        // the target index.
        if(from != getItemCount() - 1 && to != getItemCount() - 1) {
            notifyItemMoved(from, to);
            ChannelModel prev = channels.remove(from);
            channels.add(to, prev);
        }
    }

    @Override
    public void onItemRemoved(int position) {
    }

    /**
     * 取消关注话题
     **/
    private void cancelLike(String cid) {
        // Does nothing if the service is not registered. Otherwise unlike runs on the io scheduler
        // and its result is handled on the main thread; only true logs love_follow_del, and the
        // list here is left unchanged.
        IChannelLikeService likeService = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        if (likeService != null) {
            likeService.unlike(cid)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(it -> {
                        if (it) {
                            QHStatAgent.onEvent(context, "love_follow_del");
                        }
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the channel count, for the trailing tile, so a null or empty list still
        // gives 1.
        return ActivityUtil.isEmpty(channels) ? 1 : channels.size() + 1;
    }

    public void saveChannels() {
        ChannelCacheManager controller = ChannelCacheManager.getInstance();
        // Writes only when ChannelCacheManager reports that the current list differs from what it
        // holds.
        if (controller.hasChannelsChanged(channels)) {
            controller.saveChannels(channels);
        }
    }
}
