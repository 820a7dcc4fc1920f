/*
 * Renders a channel as a grid card that shows its name and a rounded icon loaded through Glide.
 * create copies the name, icon and colours from a ChannelModel. Binding shows only the name and
 * the icon. A tap on the card goes through the static onItemClick helper, which raises the click
 * action id.
 */
package com.bravero.module.info.list_components.favourite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.ChannelModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.transformation.RoundedCornersTransformation;

public class ChannelCardViewObject extends ThemedViewObjectBase<ChannelCardViewObject.ViewHolder> {

    String channelIcon;
    String channelName;
    String bgColor;
    String strColor;

    public ChannelCardViewObject(Context context,
                                 Object data,
                                 ActionDelegateFactory actionDelegateFactory,
                                 ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_favourite_channel;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    @Override
    public int getSideMarginForMultiColumn() {
        // The side margin for multi-column layouts is 14 passed through dpToPx.
        // FavouriteChannelViewObject and FavouriteWemediaViewObject use the same value.
        return BTimeUtils.ResourceCompat.dpToPx(14);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvChannelName;
        GlideImageView ivChannelIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            tvChannelName = (TextView) itemView.findViewById(AppResources.IdRes.tv_name);
            ivChannelIcon = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_icon);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        viewHolder.tvChannelName.setText(channelName);
        // Glide.with(view) ties the request to that view's lifecycle. into() on the same view
        // replaces any load still pending from an earlier bind, so a recycled card does not end up
        // showing an older icon. The URL first goes through GifUrlUtils.adaptGifUrl. The image is
        // cross-faded in and given corners of 4 passed through dpToPx.
        Glide.with(viewHolder.ivChannelIcon).load(GifUrlUtils.adaptGifUrl(channelIcon)).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().transform(new RoundedCornersTransformation(BTimeUtils.ResourceCompat.dpToPx(4)))).into(viewHolder.ivChannelIcon);
        // The lambda captures this, so a recycled holder raises the action on whichever object
        // bound it last.
        viewHolder.itemView.setOnClickListener(view -> onItemClick(this, view));
    }

    /**
     * Static, with the view object passed in explicitly. The view argument is not read.
     */
    static void onItemClick(ChannelCardViewObject vo, View view) {
        vo.raiseAction(AppResources.IdRes.vo_action_id_click);
    }

    /**
     * Same copy step as the button variant, but without the follow state, which this card does not
     * display.
     */
    public static ViewObject create(ChannelModel model,
                                    Context context,
                                    ActionDelegateFactory actionDelegateFactory,
                                    ViewObjectFactory viewObjectFactory) {
        ChannelCardViewObject viewObject = new ChannelCardViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        viewObject.channelName = model.getCname();
        viewObject.channelIcon = model.getIcon();
        viewObject.bgColor = model.getBgcolor();
        viewObject.strColor = model.getStrcolor();
        return viewObject;
    }
}
