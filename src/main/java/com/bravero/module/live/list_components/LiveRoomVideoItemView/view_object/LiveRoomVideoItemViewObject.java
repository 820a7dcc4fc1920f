/*
 * Binds one live-stream list row: title, cover image, a circular author avatar loaded through
 * Glide, viewer count, source, and a status badge whose text and background color come from the
 * overlay tag. Title, image URL, avatar URL, source and overImageTag are inherited from
 * NewsViewObjectBase, while extra is a public field not assigned in this class. Each optional view
 * is shown or hidden on every bind, so a recycled row does not keep a visible view from its
 * previous item. Tapping the row raises the click action id.
 */
package com.bravero.module.live.list_components.LiveRoomVideoItemView.view_object;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.base.AppResources;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.live.LiveResources;
import com.bravero.module.live.model.LiveExtra;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

/**
 * 在线直播单条列表项ViewObject
 */
public class LiveRoomVideoItemViewObject extends NewsViewObjectBase<LiveRoomVideoItemViewObject.ContentViewHolder> {

    /**
     * Holds the watch count string shown in commentNumTxt. When it is null, the count view is
     * hidden.
     */
    public LiveExtra extra;

    public LiveRoomVideoItemViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory voFactory) {
        super(context, extraData, actionDelegateFactory, voFactory);
    }

    @Override
    public int getLayoutId() {
        return LiveResources.LiveLayoutResources.live_section_content_single_item;
    }

    @Override
    public void onBindViewHolder(final ContentViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        LiveRoomVideoItemViewObject.ContentViewHolder holder = viewHolder;
        holder.liveTitle.setText(title);
        holder.liveImg.setImageUrl(imgUrl);
        // The avatar URL goes through GifUrlUtils.adaptGifUrl first. The image then cross-fades
        // in, is cropped to a circle, and shows the ic_live_avater placeholder while loading.
        com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(author_img)).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().placeholder(AppResources.AppDrawableResources.ic_live_avater).circleCrop()).into(holder.authorImg);

        // The count is shown only when the watch string is non-empty and is neither the literal
        // text null nor 0. For example, 0 hides the view, while 12 shows 12.
        if (extra != null && !TextUtils.isEmpty(extra.getWatch_str()) && !"null".equals(extra.getWatch_str()) && !"0".equals(extra.getWatch_str())) {
            holder.commentNumTxt.setVisibility(View.VISIBLE);
            holder.commentNumTxt.setText(extra.getWatch_str());
        } else {
            holder.commentNumTxt.setVisibility(View.GONE);
        }
        holder.liveSourceTxt.setVisibility(TextUtils.isEmpty(source) ? View.GONE : View.VISIBLE);
        holder.liveSourceTxt.setText(source);

//        直播的状态
        if(overImageTag!=null &&!TextUtils.isEmpty(overImageTag.tagText)){
            holder.liveStatus.setVisibility(View.VISIBLE);
            holder.liveStatus.setText(overImageTag.tagText);
        } else {
            holder.liveStatus.setVisibility(View.GONE);
        }
//        直播状态的背景颜色
        if(overImageTag!=null && !TextUtils.isEmpty(overImageTag.tagColor)){
            // mutate gives this view's background its own drawable state, so recoloring it does
            // not change other views sharing that drawable. The cast expects the background to be
            // a GradientDrawable, and Color.parseColor throws IllegalArgumentException on a color
            // string it cannot parse.
            GradientDrawable mGradientDrawable = (GradientDrawable) holder.liveStatus.getBackground().mutate();
            mGradientDrawable.setColor(Color.parseColor(overImageTag.tagColor));
        }else {
            // With no tag color, the badge is hidden even if the step above made it visible for a
            // tag text.
            holder.liveStatus.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseAction(LiveResources.LiveIdResources.vo_action_id_click);
            }
        });
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {

        GlideImageView liveImg;

        TextView liveTitle;

        TextView liveSourceTxt;

        GlideImageView authorImg;

        TextView commentNumTxt;

        TextView liveStatus;

        public ContentViewHolder(View itemView) {
            super(itemView);
            liveImg = (GlideImageView) itemView.findViewById(AppResources.AppIdResources.iv_photo);
            liveTitle = (TextView)itemView.findViewById(AppResources.AppIdResources.tv_title);
            liveSourceTxt = (TextView) itemView.findViewById(AppResources.AppIdResources.tv_author);
            commentNumTxt = (TextView) itemView.findViewById(AppResources.AppIdResources.tv_count);
            liveStatus = (TextView)itemView.findViewById(AppResources.AppIdResources.tv_status);
            authorImg = (GlideImageView)itemView.findViewById(AppResources.AppIdResources.iv_author);
        }

    }
}
