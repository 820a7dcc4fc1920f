/*
 * Shows one live-channel category as a list cell with an icon and a name. The two public fields
 * must be set before binding, which LiveListCategoryViewObjectFactory does from a Channel. Binding
 * loads the icon through Glide into the holder's image view, sets the title, and turns a tap on
 * the whole cell into a click action raised to the list's action handling.
 */
package com.bravero.module.live.list_components.LiveListCategory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.live.LiveResources;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

public class LiveListCategoryViewObject extends ThemedViewObjectBase<LiveListCategoryViewObject.Holder> {
    public String cName;
    public String iconUrl;

    public LiveListCategoryViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return LiveResources.layout.live_header_categoty_item;
    }

    @Override
    public void onBindViewHolder(Holder holder) {
        super.onBindViewHolder(holder);
        // The icon URL is passed through GifUrlUtils.adaptGifUrl before loading, and the
        // placeholder drawable shows while the image loads.
        com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(iconUrl)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().placeholder(LiveResources.drawable.normal_news_author_img_bg).dontAnimate()).into(holder.live_category_item_img);
        holder.live_category_item_title.setText(cName);
        // The listener is set again on every bind, so a recycled cell raises the action for the
        // object bound last.
        holder.itemView.setOnClickListener(view -> {
            raiseAction(LiveResources.id.vo_action_id_click);
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        GlideImageView live_category_item_img;
        TextView live_category_item_title;

        /**
         * Both views are looked up once per inflated cell, so binding does not search the view
         * tree again.
         */
        public Holder(View itemView) {
            super(itemView);
            live_category_item_img = (GlideImageView) itemView.findViewById(LiveResources.id.live_category_item_img);
            live_category_item_title = (TextView) itemView.findViewById(LiveResources.id.live_category_item_title);
        }
    }

}
