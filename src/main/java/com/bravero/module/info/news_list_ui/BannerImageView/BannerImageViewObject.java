/*
 * Fills one row of a news list that shows a large banner image, and clears or hides each part of
 * the row when its data is missing. createViewObject builds the view object and passes it through
 * initVo before handing it out. onBindViewHolder reads fields inherited from NewsViewObjectBase,
 * such as title, imgUrl, tag_list and overImageTag, and writes them into the views that ViewHolder
 * looked up by id once. Taps on the row and on the delete area are reported through raiseAction
 * with an action id.
 */
package com.bravero.module.info.news_list_ui.BannerImageView;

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

import com.bravero.base_utilities.ViewSizeDeterminer;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.multipletheme.utils.ThemeUtils;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.resources.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.ImageUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

public class BannerImageViewObject extends NewsViewObjectBase<BannerImageViewObject.ViewHolder> {

    /**
     * Runs initVo on the new object before returning it, so callers always get an initialised view
     * object; the cast is needed because the local is typed as ViewObject.
     */
    @SuppressWarnings("unused")
    public static ViewObject createViewObject(
            RefactorNewsItemModel data,
            Context context,
            com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory actionDelegateFactory,
            com.bravero.common_recyclerview_adapter.d.ViewObjectFactory viewObjectFactory) {
        ViewObject viewObject =
                new BannerImageViewObject(context, data, actionDelegateFactory, viewObjectFactory);
        initVo(data, (NewsViewObjectBase) viewObject);
        return viewObject;
    }

    public BannerImageViewObject(Context context, Object data,
                                 com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory
                                         actionDelegateFactory,
                                 com.bravero.common_recyclerview_adapter.d.ViewObjectFactory
                                         viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vo_banner_image;
    }

    /**
     * RecyclerView reuses holders, so every branch below sets or hides its view; a branch that did
     * nothing would leave the previous item's content showing.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder) {

        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            holder.mTitleTxt.setText(null);
        }

        // A readTime above zero picks color4, and zero or less picks color2; both are resolved
        // through ThemeUtils against the view's context, so they follow the active theme.
        holder.mTitleTxt.setTextColor(readTime > 0 ? ThemeUtils
                        .getColor(holder.mTitleTxt.getContext(), R.color.color4) : ThemeUtils
                        .getColor(holder.mTitleTxt.getContext(), R.color.color2)
        );

        if (!TextUtils.isEmpty(imgUrl)) {
            // The height depends on the view's real width, which is only known after layout, so
            // ViewSizeDeterminer delivers it through the callback.
            ViewSizeDeterminer determiner = new ViewSizeDeterminer(holder.mFocusNewsImg);
            determiner.getSize((width, height) -> {
                ViewGroup.LayoutParams layoutParams = holder.mFocusNewsImg.getLayoutParams();
                // ImageUrlUtils.calculateHeight works out the height from the URL and the measured
                // width, and the new height is applied before any image is requested.
                layoutParams.height = ImageUrlUtils.calculateHeight(imgUrl, width);
                holder.mFocusNewsImg.setLayoutParams(layoutParams);
                // Posting the load moves it to a later turn of the main thread, after the new
                // layout params have been set.
                holder.mFocusNewsImg.post(() -> {
                    holder.mFocusNewsImg.loadUrl(imgUrl);
                });
            });
        } else {
            holder.mFocusNewsImg.loadUrl(null);
        }

        // The avatar is hidden for a null or empty URL. Otherwise Glide loads the GIF-adapted URL
        // with a cross-fade, a placeholder and a circular crop.
        if (author_img == null || author_img.isEmpty()) {
            holder.mUserImg.setVisibility(View.GONE);
        } else {
            holder.mUserImg.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                .load(GifUrlUtils.adaptGifUrl(author_img))
                    .transition(DrawableTransitionOptions.withCrossFade())
                .apply(
                    new RequestOptions()
                            .placeholder(R.drawable.normal_news_author_img_bg)
                            .circleCrop()
                )
                .into(holder.mUserImg);
        }

        if (!TextUtils.isEmpty(source)) {
            holder.mNewsSourceTxt.setText(source);
            holder.mNewsSourceTxt.setVisibility(View.VISIBLE);
            holder.mNewsSourceTxt.requestLayout();
        } else {
            holder.mNewsSourceTxt.setVisibility(View.GONE);
            holder.mNewsSourceTxt.setText(null);
        }

        // The play count is always hidden in this row type.
        holder.mPlayNum.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(comment)) {
            holder.mCommentNum.setVisibility(View.VISIBLE);
            holder.mCommentNum.setText(comment);
        } else {
            holder.mCommentNum.setVisibility(View.GONE);
        }

        // && binds tighter than ||, so the date is hidden when there are at least two tags or
        // pdate is empty. For example, one tag with a date shows the date, and two tags with a
        // date hide it.
        if (tag_list != null && tag_list.size() >= 2 || TextUtils.isEmpty(pdate)) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(pdate)) {
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            holder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
            holder.mUpdateTimeTxt.setText(pdate);
        }
        // Tag names are joined with two spaces after each one. Entries with an empty name are
        // skipped, so a list whose names are all empty still shows mStickTv, with empty text.
        if ((tag_list != null) && tag_list.size() > 0) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList tagList = tag_list.get(i);
                if (!TextUtils.isEmpty(tagList.getName())) {
                    stringBuilder.append(tagList.getName()).append("  ");

                    if (!TextUtils.isEmpty(tagList.getStr_color())) {
                        try {
                            // The span starts at length minus the name length minus 2, so it
                            // covers the name and its two spaces. For tags "Hot" then "New", the
                            // spans are 0..5 and 5..10. A colour string that cannot be parsed is
                            // caught, and that tag keeps the default text colour.
                            stringBuilder
                                    .setSpan(new ForegroundColorSpan(Color.parseColor(tagList
                                                    .getStr_color())), //这里是字段体颜色
                                            stringBuilder.length() - tagList
                                                    .getName()
                                                    .length() - 2, stringBuilder
                                                    .length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            holder.mStickTv.setText(stringBuilder);
            holder.mStickTv.setVisibility(View.VISIBLE);
        } else {
            holder.mStickTv.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so a recycled holder always reports actions for
        // the item it shows now. The delete action also passes the container view.
        holder.itemView.setOnClickListener(v ->
                raiseAction(R.id.vo_action_id_click)
        );

        holder.mDelImgContainer.setOnClickListener(v -> raiseAction(
                R.id.vo_action_id_delete,
                holder.mDelImgContainer
        ));

        // INVISIBLE keeps the delete area's space in the layout, while GONE would let the other
        // views shift into it.
        if (has_del) {
            holder.mDelImgContainer.setVisibility(View.VISIBLE);
        } else {
            holder.mDelImgContainer.setVisibility(View.INVISIBLE);
        }
        // Text and colour are checked separately. An empty tagColor hides the tag in the next
        // block, even when tagText is set, so the tag only shows when both are non-empty.
        if (null != overImageTag && !TextUtils.isEmpty(overImageTag.tagText)) {
            holder.overImageTag.setVisibility(View.VISIBLE);
            holder.overImageTag.setText(overImageTag.tagText);
        } else {
            holder.overImageTag.setVisibility(View.GONE);
        }
        if (null != overImageTag && !TextUtils.isEmpty(overImageTag.tagColor)) {
            try {
                // mutate() gives this view its own copy of the background state before recolouring
                // it. A background that is not a GradientDrawable, or a bad colour string, throws
                // here and is caught.
                GradientDrawable mGradientDrawable = (GradientDrawable) holder.overImageTag.getBackground().mutate();
                mGradientDrawable.setColor(Color.parseColor(overImageTag.tagColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.overImageTag.setVisibility(View.GONE);
        }
        if (hasVideo) {
            holder.mVideoImgPaly.setVisibility(View.VISIBLE);
        } else {
            holder.mVideoImgPaly.setVisibility(View.GONE);
        }
        // The reader count is shown only when readers is non-empty.
        if (!TextUtils.isEmpty(readers)) {
            holder.mReaderCountTxt.setVisibility(View.VISIBLE);
            holder.mReaderCountTxt.setText(readers);
        } else {
            holder.mReaderCountTxt.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every child view once when the holder is created, so each bind only changes content
     * and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ThemedTextView mTitleTxt;
        private GlideImageView mFocusNewsImg;
        private GlideImageView mUserImg;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView mPlayNum;
        private ThemedTextView mCommentNum;
        private ImageView mVideoImgPaly;
        private ThemedTextView mReaderCountTxt;

        /**
         * Shows the coloured tag names built in onBindViewHolder.
         */
        private ThemedTextView mStickTv;

        private FrameLayout mDelImgContainer;
        private TextView overImageTag;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleTxt = itemView.findViewById(R.id.title_txt);
            mFocusNewsImg = itemView.findViewById(R.id.focus_news_img);
            overImageTag = itemView.findViewById(R.id.oi_tag_text);
            mUserImg = itemView.findViewById(R.id.user_img);
            mNewsSourceTxt = itemView.findViewById(R.id.news_source_txt);
            mUpdateTimeTxt = itemView.findViewById(R.id.update_time_txt);
            mPlayNum = itemView.findViewById(R.id.play_num);
            mCommentNum = itemView.findViewById(R.id.comment_num);

            mStickTv = itemView.findViewById(R.id.stick_tv);

            mDelImgContainer = itemView.findViewById(R.id.del_img_container);
            mVideoImgPaly = itemView.findViewById(R.id.video_img_paly);
            mReaderCountTxt = itemView.findViewById(R.id.reader_count_txt);
        }
    }
}
