/*
 * Renders one selectable channel entry: a name whose colour marks selection, and a circular icon.
 * The name and selection flag come from public fields, which BTVChannelViewObjectFactory fills.
 * The icon URL and the click payload come from the ChannelModel held as the view object's data. A
 * click does not act directly but raises the click action with that channel, so whoever handles
 * actions decides what happens.
 */
package com.bravero.module.info.list_components.BTVChannelView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources.ColorRes;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.AppResources.LayoutRes;
import com.bravero.module.info.model.ChannelModel;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

public class BTVChannelViewObject extends ThemedViewObjectBase<BTVChannelViewObject.ViewHolder> {
    public String cid;
    public String cname;
    public String icon;
    /**
     * When true, the name is drawn in colour c5 instead of c1.
     */
    public boolean hasSelected;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTxt;
        GlideImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);

            mTitleTxt = itemView.findViewById(IdRes.btv_name);
            icon = itemView.findViewById(IdRes.btv_icon);
        }
    }

    public BTVChannelViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.layout_btvchannel;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        viewHolder.mTitleTxt.setText(cname);

        // Both branches set a colour so that a recycled holder never keeps the previous channel's
        // colour.
        if (hasSelected) {
            viewHolder.mTitleTxt.setTextColor(viewHolder.mTitleTxt.getContext().getResources().getColor(ColorRes.c5));
        } else {
            viewHolder.mTitleTxt.setTextColor(viewHolder.mTitleTxt.getContext().getResources().getColor(ColorRes.c1));
        }

        // The data given at construction must be a ChannelModel, or this cast throws
        // ClassCastException.
        final ChannelModel channel = (ChannelModel) getData();

        // The URL is adapted through GifUrlUtils, then the image is loaded with a cross-fade and a
        // circle crop.
        com.bumptech.glide.Glide.with(getContext())
                .load(GifUrlUtils.adaptGifUrl(channel.getIcon()))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().circleCrop())
                .into(viewHolder.icon);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raises the click action id with the channel model as the payload.
                raiseAction(IdRes.vo_action_id_click, channel);
            }
        });
    }
}
