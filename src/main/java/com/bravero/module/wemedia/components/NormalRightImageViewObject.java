/*
 * Binds one news item shown with a picture on the right to a recycled list row. The row is built
 * by createViewObject and filled by onBindViewHolder from the layout named by getLayoutId. Binding
 * first posts a delayed task that counts the title's lines and moves the bottom info bar. It then
 * sets the title, picture, avatar, tags, over-image badge, counts, duration and video marker,
 * hiding views whose value is missing. The delayed task runs after the title text is set, so it
 * measures the new title rather than the one the recycled row last showed. Clicks on the row, the
 * more button and the delete button become action ids through raiseAction.
 */
package com.bravero.module.wemedia.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.multipletheme.utils.ThemeColorUtils;
import com.bravero.multipletheme.widget.ThemedTextView;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

/**
 * *  右图类型自媒资讯View
 */

public class NormalRightImageViewObject extends NewsViewObjectBase<NormalRightImageViewObject.ViewHolder> {

    private Boolean isInitView = false;


    public NormalRightImageViewObject(Context context, Object object, ActionDelegateFactory columnAdapter, ViewObjectFactory vofactory) {
        super(context, object, columnAdapter, vofactory);
    }

    /**
     * Constructs the row and then runs initVo on it with the same model, before handing it out as
     * a plain ViewObject.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory columnAdapter, ViewObjectFactory vofactory) {
        NewsViewObjectBase<ViewHolder> vo = new NormalRightImageViewObject(context, model, columnAdapter, vofactory);
        initVo(model, vo);
        return vo;
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.item_vo_right_image;
    }

    /**
     * Written only inside the delayed task in onBindViewHolder. It holds the line count from the
     * most recent such task to run.
     */
    private int lineCount;

    @Override
    public void onBindViewHolder(final ViewHolder holder) {
        super.onBindViewHolder(holder);
        // Posted to run 60 ms later, after this method has set the title text below and the view
        // has had a chance to lay out. getLineCount reports on the built layout, so read at once
        // it could give the old title's count or zero.
        holder.mTitleTxt.postDelayed(new Runnable() {
            @Override
            public void run() {
                lineCount = holder.mTitleTxt.getLineCount(); // 获取 行数
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mLayoutBottom.getLayoutParams();
                // Titles of three or more lines put the bottom bar below the title, while one or
                // two lines align it with the bottom of the right_layout view. Each branch removes
                // the other branch's rule first so the two are never set together, and
                // setLayoutParams applies the change.
                if (lineCount > 2) {
                    params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    params.addRule(RelativeLayout.BELOW, WemediaResources.IdRes.title_txt);
                    holder.mLayoutBottom.setLayoutParams(params);
                } else {
                    params.removeRule(RelativeLayout.BELOW);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, WemediaResources.IdRes.right_layout);
                    holder.mLayoutBottom.setLayoutParams(params);
                }
            }
        }, 60);

        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            holder.mTitleTxt.setText(null);
        }
        //设置标题颜色
        holder.mTitleTxt.setTextColor(
                readTime > 0
                        ?
                        ThemeColorUtils.getColor(holder.mTitleTxt.getContext(), WemediaResources.ColorRes.color4)
                        :
                        ThemeColorUtils.getColor(holder.mTitleTxt.getContext(), WemediaResources.ColorRes.color2));


        // An empty URL is passed as null, so the photo view gets null rather than keeping the
        // previous item's URL.
        if (!TextUtils.isEmpty(imgUrl)) {
            holder.mIvPhoto.setImageUrl(imgUrl);
        } else {
            holder.mIvPhoto.setImageUrl(null);
        }

        // Same avatar loading as the no-image row: adaptGifUrl, placeholder, cross-fade and
        // circular crop, or the view is hidden when the URL is null or empty.
        if (author_img != null && !author_img.isEmpty()) {
            holder.mUserImg.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(author_img)).
                    transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(new com.bumptech.glide.request.RequestOptions()
                    .placeholder(WemediaResources.DrawableRes.normal_news_author_img_bg)
                    .circleCrop())
                    .into(holder.mUserImg);
        } else {
            holder.mUserImg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(source)) {
            holder.mNewsSourceTxt.setText(source);
            holder.mNewsSourceTxt.setVisibility(View.GONE);
        } else {
            holder.mNewsSourceTxt.setVisibility(View.GONE);
        }

        holder.mPlayNum.setVisibility(View.GONE);
        // The same comment count fills two views, one of them the left-side copy. Both are hidden
        // together when comment is empty.
        if (!TextUtils.isEmpty(comment)) {
            holder.mCommentNum.setVisibility(View.VISIBLE);
            holder.mCommentNum.setText(comment);
            holder.mLeftCommentNum.setVisibility(View.VISIBLE);
            holder.mLeftCommentNum.setText(comment);
        } else {
            holder.mCommentNum.setVisibility(View.GONE);
            holder.mLeftCommentNum.setVisibility(View.GONE);
        }

        // && binds tighter than ||, so two or more tags or an empty pdate hide the time here. The
        // tag block below hides it again whenever any tag exists.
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
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList tag = tag_list.get(i);
                if (!TextUtils.isEmpty(tag.getName())) {
                    spannable.append(tag.getName()).append("  ");
                    if (!TextUtils.isEmpty(tag.getStr_color())) {
                        try {
                            ForegroundColorSpan custom_ForegroundColorSpan = new ForegroundColorSpan(Color.parseColor(tag.getStr_color()));
                            // The span covers this tag's name plus its two trailing spaces. A
                            // first tag of four characters leaves length 6 and spans 0 to 6, and a
                            // following two-character tag spans 6 to 10.
                            spannable.setSpan(custom_ForegroundColorSpan, spannable.length() - tag.getName().length() - 2, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            // An unparseable color only drops the color. The tag name stays in the
                            // label in the default text color.
                            e.printStackTrace();
                        }
                    }
                }
            }
            holder.mStickTv.setText(spannable);
            holder.mStickTv.setVisibility(View.VISIBLE);
            // Any tag at all hides the time. With one tag and a date, the earlier block shows the
            // time and this hides it, so in effect the time shows only when tag_list is null or
            // empty and pdate is non-empty.
            holder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            holder.mStickTv.setVisibility(View.GONE);
        }

        // The badge over the image is shown only when it has text. The icon and background color
        // below are each set on their own checks.
        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagText)) {
            holder.mOverImageTag.setVisibility(View.VISIBLE);
            holder.mOverImageTagText.setText(overImageTag.tagText);
        } else {
            holder.mOverImageTag.setVisibility(View.GONE);
        }

        if (overImageTag != null && overImageTag.tagIcon != null) {
            holder.mOverImageTagIcon.setImageDrawable(overImageTag.tagIcon);
            holder.mOverImageTagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.mOverImageTagIcon.setVisibility(View.GONE);
        }

        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagColor)) {
            // mutate() gives this view its own drawable state, so the new color does not spread to
            // other views sharing the same background resource. The cast requires the badge
            // background to be a GradientDrawable.
            GradientDrawable mGradientDrawable = (GradientDrawable) holder.mOverImageTag.getBackground().mutate();
            mGradientDrawable.setColor(Color.parseColor(overImageTag.tagColor));
        }

        if (!TextUtils.isEmpty(readers)) {
            holder.mReaderCountTxt.setVisibility(View.VISIBLE);
            holder.mReaderCountTxt.setText(readers);
        } else {
            holder.mReaderCountTxt.setVisibility(View.GONE);
        }

        //处理时长
        if (!TextUtils.isEmpty(duration)) {
            // Shows the duration text as given, with no formatting here.
            holder.tvDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(duration);
        } else {
            holder.tvDuration.setVisibility(View.GONE);
        }
        // The video marker follows hasVideo alone, whether or not a duration was shown.
        holder.llVideoPlay.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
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

        private TextView tvDuration;
        private GlideImageView mIvPhoto;
        private GlideImageView mUserImg;
        private ThemedTextView mTitleTxt;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView mPlayNum;
        private ThemedTextView mReaderCountTxt;
        private ThemedTextView mLeftCommentNum;
        private ThemedTextView mCommentNum;
        private ThemedTextView mStickTv;
        private ViewGroup mOverImageTag;
        private ImageView mOverImageTagIcon;
        private TextView mOverImageTagText;
        private View mLayoutBottom;
        private LinearLayout llVideoPlay;
        private FrameLayout mDelImgContainer;
        private FrameLayout flMore;
        public ViewHolder(View itemView) {
            super(itemView);
            mIvPhoto = (GlideImageView) itemView.findViewById(WemediaResources.IdRes.iv_photo);
            mOverImageTag = (ViewGroup) itemView.findViewById(WemediaResources.IdRes.over_image_tag);
            mOverImageTagText = (TextView) itemView.findViewById(WemediaResources.IdRes.oi_tag_text);
            mOverImageTagIcon = (ImageView) itemView.findViewById(WemediaResources.IdRes.oi_tag_icon);
            mTitleTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.title_txt);
            mUserImg = (GlideImageView) itemView.findViewById(WemediaResources.IdRes.user_img);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.update_time_txt);
            mPlayNum = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.play_num);
            mLeftCommentNum = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.left_comment_num);
            mCommentNum = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.comment_num);
            mStickTv = (ThemedTextView) itemView.findViewById(WemediaResources.IdRes.stick_tv);
            mDelImgContainer = (FrameLayout) itemView.findViewById(WemediaResources.IdRes.del_img_container);
            mReaderCountTxt = (ThemedTextView)itemView.findViewById(WemediaResources.IdRes.reader_count_txt);
            llVideoPlay = (LinearLayout)itemView.findViewById(WemediaResources.IdRes.ll_video_play);
            tvDuration = (TextView)itemView.findViewById(WemediaResources.IdRes.tv_duration);
            flMore = (FrameLayout) itemView.findViewById(WemediaResources.IdRes.share_img_container);
            // Kept as a plain View because only its layout params are changed, by the delayed task
            // in onBindViewHolder. The cast there requires its parent to be a RelativeLayout.
            mLayoutBottom = itemView.findViewById(WemediaResources.IdRes.layout_bottom);
        }
    }
}
