/*
 * Binds one news item with no picture to a recycled list row. createViewObject builds the object
 * and runs initVo on it, and onBindViewHolder copies the item's fields onto the views of the
 * layout named by getLayoutId. Each bind sets every view's text or visibility again, so values
 * left from the item a recycled row last showed are replaced or hidden. Clicks on the row, the
 * more button and the delete button become action ids through raiseAction.
 */
package com.bravero.module.wemedia.components;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.multipletheme.utils.ThemeColorUtils;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.multipletheme.widget.ThemedView;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

/**
 * *     无图横版自媒资讯View
 */

public class NormalNoneImageViewObject extends NewsViewObjectBase<NormalNoneImageViewObject.ViewHolder> {
    /**
     * Builds the row and then runs initVo on it with the same model, in that order, before
     * returning it as a plain ViewObject.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory columnAdapter, ViewObjectFactory vofactory) {
        NewsViewObjectBase<ViewHolder> vo = new NormalNoneImageViewObject(context, model, columnAdapter, vofactory);
        initVo(model, vo);
        return vo;
    }

    public NormalNoneImageViewObject(Context context, Object object, ActionDelegateFactory columnAdapter, ViewObjectFactory vofactory) {
        super(context, object, columnAdapter, vofactory);
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.item_vo_normal_none_image;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // Runs before any field below is read, so whatever the base bind does is already done when
        // title, readTime, tag_list and the rest are used.
        super.onBindViewHolder(holder);

        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            // Setting null matters because a recycled holder may still show the title of the item
            // it was last bound to.
            holder.mTitleTxt.setText(null);
        }

        //设置标题颜色
        holder.mTitleTxt.setTextColor(
                readTime > 0
                        ?
                        ThemeColorUtils.getColor(holder.mTitleTxt.getContext(), WemediaResources.ColorRes.color4)
                        :
                        ThemeColorUtils.getColor(holder.mTitleTxt.getContext(), WemediaResources.ColorRes.color2));


        // The avatar is loaded through Glide from the URL passed through GifUrlUtils.adaptGifUrl,
        // with a placeholder while loading, a cross-fade on arrival and a circular crop. A null or
        // empty URL hides the view instead.
        if (author_img != null && !author_img.isEmpty()) {
            holder.mUserImg.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(author_img)).
                    transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(new com.bumptech.glide.request.RequestOptions()
                    .placeholder(WemediaResources.DrawableRes.normal_news_author_img_bg)
                    .circleCrop())
                    .into(holder.mUserImg);
        } else {
            holder.mUserImg.setVisibility(View.GONE);
            holder.mUserImg.setImageUrl(null);
        }

        if (!TextUtils.isEmpty(source)) {
            holder.mNewsSourceTxt.setText(source);
            holder.mNewsSourceTxt.setVisibility(View.VISIBLE);
            holder.mNewsSourceTxt.requestLayout();
        } else {
            holder.mNewsSourceTxt.setVisibility(View.GONE);
            holder.mNewsSourceTxt.setText(null);
        }
        // && binds tighter than ||, so the time is hidden when there are two or more tags or when
        // pdate is empty. For example, one tag with a non-empty pdate falls through to the last
        // branch and shows the date.
        if (tag_list != null && tag_list.size() >= 2 || TextUtils.isEmpty(pdate)) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(pdate)) {         //没有时间的隐藏处理
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            holder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
            holder.mUpdateTimeTxt.setText(pdate);
        }

        //处理置顶载入
        if (tag_list != null && tag_list.size() > 0) {
            // Joins all tag names into one string, each followed by two spaces, for the stick
            // label.
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList tag = tag_list.get(i);
                if (!TextUtils.isEmpty(tag.getName())) {
                    spannable.append(tag.getName()).append("  ");
                    if (!TextUtils.isEmpty(tag.getStr_color())) {
                        try {
                            ForegroundColorSpan custom_ForegroundColorSpan = new ForegroundColorSpan(Color.parseColor(tag.getStr_color()));
                            // The span starts where this tag's name began, found by stepping back
                            // over the name and the two spaces just appended. A first tag of three
                            // characters leaves length 5 and covers 0 to 5, and a second tag of
                            // three then covers 5 to 10.
                            spannable.setSpan(custom_ForegroundColorSpan, spannable.length() - tag.getName().length() - 2, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            // A color string that Color.parseColor rejects only loses the color.
                            // The name stays in the label in the default text color.
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Shown whenever the list is non-empty, even if every name was empty and the string
            // built is empty.
            holder.mStickTv.setText(spannable);
            holder.mStickTv.setVisibility(View.VISIBLE);
        } else {
            holder.mStickTv.setVisibility(View.GONE);
        }

        //类型 5 以副标题代替来源
        if (type == 5) {
            // Runs after the source block, so for type 5 the subtitle replaces the source text. An
            // empty subtitle hides the source line even when source is set.
            if (!TextUtils.isEmpty(subtitle)) {
                holder.mNewsSourceTxt.setText(subtitle);
                holder.mNewsSourceTxt.setVisibility(View.VISIBLE);
            } else {
                holder.mNewsSourceTxt.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(readers)) {
            holder.mReaderCountTxt.setVisibility(View.VISIBLE);
            holder.mReaderCountTxt.setText(readers);
        } else {
            holder.mReaderCountTxt.setVisibility(View.GONE);
        }

        // The play count is never shown in this layout.
        holder.mPlayNum.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(comment)) {
            holder.mCommentNum.setVisibility(View.VISIBLE);
            holder.mCommentNum.setText(comment);
        } else {
            holder.mCommentNum.setVisibility(View.GONE);
        }

        holder.mDelImgContainer.setVisibility(has_del ? View.VISIBLE : View.GONE);
        holder.flMore.setVisibility(has_more ? View.VISIBLE : View.GONE);

        // Listeners are set on every bind so a recycled row raises actions on the object now bound
        // to it. The more button raises the share action id.
        holder.flMore.setOnClickListener(
                v -> raiseAction(WemediaResources.IdRes.vo_action_id_share)
        );
        // The delete action also passes its container view along with the id.
        holder.mDelImgContainer.setOnClickListener(
                v -> raiseAction(WemediaResources.IdRes.vo_action_id_delete, holder.mDelImgContainer)
        );
        holder.itemView.setOnClickListener(
                v -> raiseAction(WemediaResources.IdRes.vo_action_id_click)
        );
    }

    /**
     * Holds the row's child views, found once by id when the row is created. The casts require the
     * layout to use these view types for each id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ThemedTextView mTitleTxt;
        GlideImageView mUserImg;
        ThemedTextView mNewsSourceTxt;
        ThemedTextView mUpdateTimeTxt;
        ThemedTextView mPlayNum;
        ThemedTextView mCommentNum;
        ThemedTextView mStickTv;
        FrameLayout mDelImgContainer;
        ImageView mDelImg;
        ThemedView mCommonDividerLine;
        ThemedTextView mReaderCountTxt;

        FrameLayout flMore;
        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.title_txt);
            mUserImg = (GlideImageView) itemView.findViewById(WemediaResources.IdRes.user_img);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.update_time_txt);
            mPlayNum = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.play_num);
            mCommentNum = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.comment_num);
            mStickTv = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.stick_tv);
            mDelImgContainer = (FrameLayout) itemView.findViewById(WemediaResources.IdRes.del_img_container);
            mDelImg = (ImageView) itemView.findViewById(WemediaResources.IdRes.del_img);
            mCommonDividerLine = (ThemedView) itemView.findViewById(WemediaResources.IdRes.common_divider_line);
            mReaderCountTxt = (ThemedTextView)itemView.findViewById(WemediaResources.IdRes.reader_count_txt);
            flMore = (FrameLayout)itemView.findViewById(WemediaResources.IdRes.share_img_container);
        }
    }
}
