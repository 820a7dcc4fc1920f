/*
 * Lists channels as tiles whose name, colors and icon come from each ChannelModel. Tapping a tile
 * logs a statistics event and opens the channel's URL. Tapping the overflow area shows a one-entry
 * menu whose action asks the channel-like service, looked up through UrlOpener, to call undislike
 * for that channel. Listeners and statistics use the context taken from the RecyclerView parent
 * when holders are created.
 */
package com.bravero.module.info.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.widget.menu.OverflowMenu;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IChannelLikeService;
import common.utils.utils.ActivityUtil;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

public class DislikeChannelAdapter extends RecyclerView.Adapter {
    Context context;

    /**
     * Only stored by setChannels, which does not notify the adapter, so the caller must trigger a
     * redraw; a null list counts as empty.
     */
    private List<ChannelModel> channels;

    public void setChannels(List<ChannelModel> channels) {
        this.channels = channels;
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
        // Kept so that click listeners and QHStatAgent calls in bound items have a context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_item_channel, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemHolder(ViewHolder viewHolder, int position) {
        ChannelModel channel = channels.get(position);
        viewHolder.tvChannelName.setText(channel.getCname());
        // Color.parseColor throws IllegalArgumentException on a malformed color string, so
        // strcolor and bgcolor must hold valid values such as #RRGGBB.
        viewHolder.tvChannelName.setTextColor(Color.parseColor(channel.getStrcolor()));
        viewHolder.tvChannelName.setBackgroundColor(Color.parseColor(channel.getBgcolor()));
        viewHolder.ivChannelIcon.setImageUrl(channel.getIcon());
        // Only the overflow area opens the menu, and its single entry calls cancelDislike with
        // this channel's cid.
        viewHolder.container.setOnClickListener(v -> OverflowMenu.create()
                .setText("\u53d6\u6d88\u4e0d\u559c\u6b22")
                .setOnClickListener(view -> cancelDislike(channel.getCid()))
                .show(v));

        viewHolder.itemView.setOnClickListener(v -> {
            QHStatAgent.onEvent(context, "love_dislike_click");
            UrlOpener.openUrl(context, channel.getOpen_url());
        });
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
            // The stub's layout is set and then inflated right away, so container is the overflow
            // view itself; a ViewStub can inflate only once, and each holder is built only once.
            vsOperationArea.setLayoutResource(AppResources.LayoutRes.layout_operate_menu_overflow);
            container = vsOperationArea.inflate();
            ivMenuOverflow = (ImageView) container.findViewById(AppResources.IdRes.iv_menu_overflow);
        }
    }

    /**
     * 取消忽略话题
     **/
    void cancelDislike(String cid) {
        // Nothing happens if the service is not found. Otherwise undislike runs on the io
        // scheduler and its boolean result arrives on the main thread; only true logs
        // love_dislike_del, errors are printed, and the list shown here is left unchanged.
        IChannelLikeService likeService = UrlOpener.getService("info", "channel_like_service", IChannelLikeService.class);
        if (likeService != null) {
            likeService.undislike(cid)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(it -> {
                        if (it) {
                            QHStatAgent.onEvent(context, "love_dislike_del");
                        }
                    }, Throwable::printStackTrace);
        }
    }

    @Override
    public int getItemCount() {
        return ActivityUtil.isEmpty(channels) ? 0 : channels.size();
    }
}
