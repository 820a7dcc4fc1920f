/*
 * Binds one news item into a card with three thumbnail images, a title, an author avatar, metadata
 * labels, a tag line, and optional delete and more buttons. The static factory creates the object
 * and runs initVo on it, and onBindViewHolder reads the base-class fields into the views cached by
 * the nested ViewHolder. Most checks set both the visible and the hidden state, because
 * RecyclerView reuses holders across items. Three controls report user input through raiseAction:
 * the whole item sends the click action, the more container sends the share action, and the delete
 * container sends the delete action together with that container view.
 */
package com.bravero.module.info.news_list_ui.ThreeImageView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources.ColorRes;
import com.bravero.module.info.AppResources.DrawableRes;
import com.bravero.module.info.AppResources.IdRes;
import com.bravero.module.info.AppResources.LayoutRes;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.multipletheme.utils.ThemeUtils;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

public class ThreeImageViewObject extends HomeViewObjectBase<ThreeImageViewObject.ViewHolder> {


    /**
     * Creates the view object and passes it through NewsViewObjectBase.initVo before returning it,
     * so the returned object is already initialized from the model.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObjectBase<ViewHolder> vo = new ThreeImageViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(model, vo);
        return vo;
    }

    public ThreeImageViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }


    @Override
    public int getLayoutId() {
        return LayoutRes.item_vo_three_image;
    }

    @Override
    public void onBindViewHolder(final ThreeImageViewObject.ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // Each thumbnail loads only when the list has an entry at its index and the view is
        // currently visible; this method never changes their visibility. For example, a list of
        // two URLs loads img_1 and img_2, while img_3 gets no load call. A null list skips all
        // three.
        if (pics != null) {
            if (pics.size() > 0 && viewHolder.mImg1.getVisibility() == View.VISIBLE) {
                viewHolder.mImg1.loadImage(pics.get(0),
                        new RequestOptions()
                                .centerCrop()
                                // placeholder_w8_h5
                                .placeholder(DrawableRes.placeholder_w8_h5)
                );
            }
            if (pics.size() > 1 && viewHolder.mImg2.getVisibility() == View.VISIBLE) {
                viewHolder.mImg2.loadImage(pics.get(1),
                        new RequestOptions()
                                .centerCrop()
                                .placeholder(DrawableRes.placeholder_w8_h5)
                );
            }
            if (pics.size() > 2 && viewHolder.mImg3.getVisibility() == View.VISIBLE) {
                viewHolder.mImg3.loadImage(pics.get(2),
                        new RequestOptions()
                                .centerCrop()
                                .placeholder(DrawableRes.placeholder_w8_h5)
                );
            }

        }

            // Null clears a title left over from the previous item bound to this holder.
            if (!TextUtils.isEmpty(title)) {
                viewHolder.mTitleTxt.setText(title);
            } else {
                viewHolder.mTitleTxt.setText(null);
            }

        // A positive readTime colors the title with theme color4, and zero or a negative value
        // uses color2. The colors are resolved through ThemeUtils against the title view's
        // context.
        viewHolder.mTitleTxt.setTextColor(readTime > 0 ?
                ThemeUtils.getColor(viewHolder.mTitleTxt.getContext(), ColorRes.color4) :
                ThemeUtils.getColor(viewHolder.mTitleTxt.getContext(), ColorRes.color2));


        if (author_img != null && !author_img.isEmpty()) {
            viewHolder.mUserImg.setVisibility(View.VISIBLE);
            // The avatar URL goes through GifUrlUtils.adaptGifUrl before Glide loads it with a
            // cross-fade, a placeholder, and a circular crop. A null or empty URL hides the avatar
            // view instead.
            Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(author_img)).transition(DrawableTransitionOptions.withCrossFade()).apply(
                    new RequestOptions().placeholder(DrawableRes.normal_news_author_img_bg).circleCrop()).into(viewHolder.mUserImg);
        } else {
            viewHolder.mUserImg.setVisibility(View.GONE);
        }

        // The source text is set before the view is made visible, and requestLayout re-measures it
        // for the new text length.
        if (!TextUtils.isEmpty(source)) {
            viewHolder.mNewsSourceTxt.setText(source);
            viewHolder.mNewsSourceTxt.setVisibility(View.VISIBLE);
            viewHolder.mNewsSourceTxt.requestLayout();
        } else {
            viewHolder.mNewsSourceTxt.setVisibility(View.GONE);
            viewHolder.mNewsSourceTxt.setText(null);
        }
        // The date is hidden when there are two or more tags or no date. For example, pdate
        // "10:00" with one tag is shown, but with two tags it is hidden.
        if ((tag_list != null && tag_list.size() >= 2) || TextUtils.isEmpty(pdate)) {
            viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(pdate)) {
                viewHolder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
                viewHolder.mUpdateTimeTxt.setText(pdate);

            } else {
                viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
            }
        }
        // Tag names are joined with two trailing spaces each; tags with empty names add nothing.
        if (null != tag_list && tag_list.size() > 0) {

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            for (int i = 0; i < tag_list.size(); i++) {
                TagList tagList = tag_list.get(i);
                if (!TextUtils.isEmpty(tagList.getName())) {
                    spannableStringBuilder.append(tagList.getName()).append("  ");
                    if (!TextUtils.isEmpty(tagList.getStr_color())) {
                        try {
                            // The span starts at the name's first character and ends after its two
                            // spaces. For example, "Hot  " appended after "New  " takes the length
                            // from 5 to 10, so the span runs 5–10.
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(tagList.getStr_color())), spannableStringBuilder.length() - tagList.getName().length()-2, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            viewHolder.mStickTv.setText(spannableStringBuilder);
            viewHolder.mStickTv.setVisibility(View.VISIBLE);

        } else {
            // Both the text and the visibility are reset, so a recycled holder shows no old tags.
            viewHolder.mStickTv.setText(null);
            viewHolder.mStickTv.setVisibility(View.GONE);
        }

        // The play count is hidden on every bind regardless of the data.
        viewHolder.mPlayNum.setVisibility(View.GONE);
        // The comment count is shown only when the string is non-empty and is displayed exactly as
        // given.
        if (!TextUtils.isEmpty(comment)) {
            viewHolder.mCommentNum.setVisibility(View.VISIBLE);
            viewHolder.mCommentNum.setText(comment);
        } else {
            viewHolder.mCommentNum.setVisibility(View.GONE);
        }
        // The tag container's visibility depends only on the tag text; the icon and color below
        // are decided separately.
        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagText)) {
            viewHolder.mOverImageTag.setVisibility(View.VISIBLE);
            viewHolder.mOverImageTagText.setText(overImageTag.tagText);
        } else {
            viewHolder.mOverImageTag.setVisibility(View.GONE);
        }

        // The icon is shown whenever a drawable is present, even if the container itself was
        // hidden above for lack of text.
        if (overImageTag != null && overImageTag.tagIcon != null) {
            viewHolder.mOverImageTagIcon.setImageDrawable(overImageTag.tagIcon);
            viewHolder.mOverImageTagIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mOverImageTagIcon.setVisibility(View.GONE);
        }
        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagColor)) {
            // The container background must be a GradientDrawable or the cast throws. mutate()
            // keeps this recolor from affecting other views that use the same drawable. An invalid
            // color string leaves the previous fill.
            GradientDrawable mGradientDrawable = (GradientDrawable) viewHolder.mOverImageTag.getBackground().mutate();
            try {
                mGradientDrawable.setColor(Color.parseColor(overImageTag.tagColor));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(readers)) {
            viewHolder.mReaderCountTxt.setVisibility(View.VISIBLE);
            viewHolder.mReaderCountTxt.setText(readers);
        } else {
            viewHolder.mReaderCountTxt.setVisibility(View.GONE);
        }

        // The has_del and has_more flags decide on each bind whether the delete and more controls
        // appear.
        viewHolder.mDelImgContainer.setVisibility(has_del ? View.VISIBLE : View.GONE);
        viewHolder.flMore.setVisibility(has_more ? View.VISIBLE : View.GONE);

        // The more container reports the share action id, not a separate more action.
        viewHolder.flMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseAction(IdRes.vo_action_id_share);
            }
        });

        viewHolder.mDelImgContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete container view is passed along with the delete action id, so the
                // receiver gets the view that was tapped.
                raiseAction(IdRes.vo_action_id_delete, viewHolder.mDelImgContainer);
            }
        });

        // Replaced on every bind, so the click always reports the click action for the item
        // currently bound.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseAction(IdRes.vo_action_id_click);
            }
        });
    }


    /**
     * Caches the child views found once per holder so binding reuses the same references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ThemedTextView mTitleTxt;
        private GlideImageView mImg1;
        private GlideImageView mImg2;
        private GlideImageView mImg3;
        private ViewGroup mOverImageTag;
        private TextView mOverImageTagText;
        private ImageView mOverImageTagIcon;
        private GlideImageView mUserImg;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView mPlayNum;
        private ThemedTextView mCommentNum;
        private ThemedTextView mStickTv;
        private FrameLayout mDelImgContainer;
        private ThemedTextView mReaderCountTxt;
        private FrameLayout flMore;

        public ViewHolder(final View itemView) {
            super(itemView);
            mTitleTxt = (ThemedTextView) itemView.findViewById(IdRes.title_txt);
            mImg1 = (GlideImageView) itemView.findViewById(IdRes.img_1);
            mImg2 = (GlideImageView) itemView.findViewById(IdRes.img_2);
            mImg3 = (GlideImageView) itemView.findViewById(IdRes.img_3);
            mOverImageTag = (ViewGroup) itemView.findViewById(IdRes.over_image_tag);
            mOverImageTagText = (TextView) itemView.findViewById(IdRes.oi_tag_text);
            mOverImageTagIcon = (ImageView) itemView.findViewById(IdRes.oi_tag_icon);
            mUserImg = (GlideImageView) itemView.findViewById(IdRes.user_img);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(IdRes.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(IdRes.update_time_txt);
            mPlayNum = (ThemedTextView) itemView.findViewById(IdRes.play_num);
            mCommentNum = (ThemedTextView) itemView.findViewById(IdRes.comment_num);
            mStickTv = (ThemedTextView) itemView.findViewById(IdRes.stick_tv);
            mDelImgContainer = (FrameLayout) itemView.findViewById(IdRes.del_img_container);
            mReaderCountTxt = (ThemedTextView) itemView.findViewById(IdRes.reader_count_txt);

            // flMore is bound to the share image container id, which matches the share action its
            // click raises.
            flMore = (FrameLayout) itemView.findViewById(IdRes.share_img_container);
        }
    }
}
