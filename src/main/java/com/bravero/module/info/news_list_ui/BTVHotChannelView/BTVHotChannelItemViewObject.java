/*
 * Turns one news item into a single card of a horizontally scrolling channel strip. The
 * constructor copies the title, subtitle, open URL and first cover image out of the model once.
 * Each bind then pushes those cached strings into the card's views, loads the cover through Glide,
 * and wires a tap to open the URL. It also records a view action using the model's log tag.
 */
package com.bravero.module.info.news_list_ui.BTVHotChannelView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.transformation.RoundedCornersTransformation;

import java.util.List;

public class BTVHotChannelItemViewObject extends ThemedViewObjectBase<BTVHotChannelItemViewObject.ViewHolder> {

    public String title;
    public String suTitle;
    public String coverImgUrl;
    public String openUrl;
    /**
     * Set only when the data is a RefactorNewsItemModel; while it is null, neither the view action
     * nor the click action is logged.
     */
    RefactorNewsItemModel model;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            tv_status = (TextView) itemView.findViewById(AppResources.IdRes.tv_status);
            tv_title = (TextView) itemView.findViewById(AppResources.IdRes.tv_title);
            btv_icon = (GlideImageView) itemView.findViewById(AppResources.IdRes.btv_icon);
        }

        TextView tv_status;
        TextView tv_title;
        GlideImageView btv_icon;
    }


    public BTVHotChannelItemViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        // Any other data type leaves every display field and the open URL unset.
        if (data instanceof RefactorNewsItemModel) {
            model = (RefactorNewsItemModel) data;
            // The model is already assigned here, so logging still happens when the payload is
            // missing and only the display fields stay null.
            if (model.getData() != null) {
                title = model.getData().getTitle();
                suTitle = model.getData().getSubtitle();
                openUrl = model.getOpen_url();

                List<String> covers = model.getData().getCovers();
                // Only the first cover is used, so for covers [a, b] the card shows a. A null or
                // empty list leaves coverImgUrl null.
                if (covers != null && covers.size() > 0) {
                    coverImgUrl = covers.get(0);
                }
            }
        }
    }


    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.itemt_btv_hot_channel_vo;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);


        viewHolder.tv_title.setText(title);
        viewHolder.tv_status.setText(suTitle);
        // The cover URL is passed through GifUrlUtils before loading and cross-fades in. It is
        // clipped to 4 dp corners, converted to pixels for the current screen density.
        com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(coverImgUrl)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().transform(new RoundedCornersTransformation(BTimeUtils.ResourceCompat.dpToPx(4.0F))))
                .into(viewHolder.btv_icon);

        // A fresh listener is set on every bind, so a recycled view opens this item's URL rather
        // than the one it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlOpener.open(getContext(), openUrl);
                // The URL opens even without a model; only the click log depends on the model
                // being present.
                if (model != null) {
                    ActionLogger.logActionWithSlog("@click", model.getS_log());
                }
            }
        });

        // This runs on every bind, so an item that is scrolled off and back on logs "@view" again.
        if (model != null) {
            ActionLogger.logActionWithSlog("@view", model.getS_log());
        }
    }

    /**
     * Each card occupies a single span.
     */
    @Override
    public int getSpanSize() {
        return 1;
    }
}
