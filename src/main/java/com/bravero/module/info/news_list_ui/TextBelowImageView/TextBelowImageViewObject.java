/*
 * Renders a news item as a list row with the title below an image and an optional round author
 * avatar. Items with type 19 get an activity layout: the subtitle in the stick label and a badge
 * colored from the first tag. Other items get a tag row, source, date, comment count and a subject
 * tag over the image. After either layout it sets the participant count, video overlay, delete and
 * more buttons, and all clicks are turned into actions through raiseAction. In the type 19 branch
 * mNewsSourceTxt, mUpdateTimeTxt and mCommentNum are not set, so they keep the layout's or an
 * earlier bind's state.
 */
package com.bravero.module.info.news_list_ui.TextBelowImageView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.multipletheme.util.ThemeColorUtils;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

public class TextBelowImageViewObject extends HomeViewObjectBase<TextBelowImageViewObject.ViewHolder> {

    public static ViewObject createViewObject(RefactorNewsItemModel item, Context context, ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory) {
        TextBelowImageViewObject vo = new TextBelowImageViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(item, vo);
        return vo;
    }

    public TextBelowImageViewObject(Context context, Object o, ActionDelegateFactory actionDelegateFactory,
                                    ViewObjectFactory viewObjectFactory) {
        super(context, o, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_text_below_image;
    }

    @Override
    public void onBindViewHolder(TextBelowImageViewObject.ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        if (!TextUtils.isEmpty(title)) {
            viewHolder.mTitleTxt.setText(title);
        } else {
            viewHolder.mTitleTxt.setText(null);
        }

        int color = 0;
        if (readTime > 0) {
            color = ThemeColorUtils.getAttrColor(viewHolder.mTitleTxt.getContext(), AppResources.AttrRes.color4);
        } else {
            color = ThemeColorUtils.getAttrColor(viewHolder.mTitleTxt.getContext(), AppResources.AttrRes.color2);
        }
        viewHolder.mTitleTxt.setTextColor(color);

        if (!TextUtils.isEmpty(imgUrl)) {
            // Center-crops the image and shows a placeholder of the w2_h1 drawable until it loads.
            viewHolder.mVideoImg.loadImage(imgUrl, new RequestOptions().centerCrop().placeholder(AppResources.DrawableRes.placeholder_w2_h1));
        } else {
            viewHolder.mVideoImg.loadImage(null);
        }

        if (author_img != null && !author_img.isEmpty()) {
            viewHolder.mUserImg.setVisibility(View.VISIBLE);
            // Uses Glide directly instead of loadImage so it can crossfade, show a placeholder
            // background and crop the avatar to a circle; the URL first passes through
            // GifUrlUtils.adaptGifUrl.
            com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(author_img)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().placeholder(AppResources.DrawableRes.normal_news_author_img_bg).circleCrop()).into(viewHolder.mUserImg);
        } else {
            // Clears the image before hiding the view, so the avatar is empty if the row is reused
            // and shown again.
            viewHolder.mUserImg.loadImage(null);
            viewHolder.mUserImg.setVisibility(View.GONE);
        }

        if (type == 19) {
            if (!TextUtils.isEmpty(subtitle)) {
                viewHolder.mStickTv.setText(subtitle);
                // The subtitle color depends on left_time: one fixed color while time remains
                // (left_time > 0), another when it does not.
                viewHolder.mStickTv.setTextColor(left_time > 0 ? Color.parseColor("#FF9800") : Color.parseColor("#66000000"));
                viewHolder.mStickTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mStickTv.setVisibility(View.GONE);
            }
            if (tag_list != null && tag_list.size() > 0) {
                GradientDrawable mGradientDrawable;
                // Only the first tag feeds the badge. If that entry is null, the badge is still
                // made visible but keeps its earlier text and colors.
                if (tag_list.get(0) != null) {
                    // This needs the badge background to be a GradientDrawable. A bg_color or
                    // str_color that does not parse is caught, as in the tag row below.
                    try {
                        // mutate() gives this view its own drawable state, so changing the color
                        // does not change other views that share the same background resource.
                        mGradientDrawable=(GradientDrawable)viewHolder.mActivityStatus.getBackground().mutate();
                        // Background is set before text color in one try block, so a bg_color that
                        // fails to parse also skips the text color.
                        mGradientDrawable.setColor(Color.parseColor(tag_list.get(0).getBg_color()));
                        viewHolder.mActivityStatus.setTextColor(Color.parseColor(tag_list.get(0).getStr_color()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set outside the try, so the name appears even when a color fails to parse.
                    viewHolder.mActivityStatus.setText(tag_list.get(0).getName());
                }
                viewHolder.mActivityStatus.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mActivityStatus.setVisibility(View.GONE);
            }
        } else {
            if (tag_list != null && tag_list.size() > 0) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                for (int i = 0; i < tag_list.size(); i++) {
                    TagList tagList = tag_list.get(i);
                    if (!TextUtils.isEmpty(tagList.getName())) {
                        // Each name is followed by two spaces, which separate the tags in the
                        // single text view.
                        ssb.append(tagList.getName()).append("  ");
                        if (!TextUtils.isEmpty(tagList.getStr_color())) {
                            try {
                                // The span starts two characters before the name so it covers the
                                // name and its trailing spaces. Example: appending "Hot  " to an
                                // empty builder gives length 5, and the span is 5 - 3 - 2 = 0 to
                                // 5. Tags without str_color stay uncolored here.
                                ssb.setSpan(new ForegroundColorSpan(Color.parseColor(tagList.getStr_color()))
                                        , ssb.length() - tagList.getName().length() - 2, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                viewHolder.mStickTv.setText(ssb);
                viewHolder.mStickTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mStickTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(source)) {
                viewHolder.mNewsSourceTxt.setText(source);
                viewHolder.mNewsSourceTxt.setVisibility(View.VISIBLE);
                viewHolder.mNewsSourceTxt.requestLayout();
            } else {
                viewHolder.mNewsSourceTxt.setVisibility(View.GONE);
                viewHolder.mNewsSourceTxt.setText(null);
            }
            // Two or more tags hide the date even when pdate is set. With one tag or none, the
            // date is shown only if pdate is non-empty.
            if (tag_list != null && tag_list.size() >= 2) {
                viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(pdate)) {
                viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
            }else {
                viewHolder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
                viewHolder.mUpdateTimeTxt.setText((CharSequence) this.pdate);
            }


            if (!TextUtils.isEmpty(comment)) {
                viewHolder.mCommentNum.setVisibility(View.VISIBLE);
                viewHolder.mCommentNum.setText(comment);
            } else {
                viewHolder.mCommentNum.setVisibility(View.GONE);
            }
            if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagText)) {
                viewHolder.mTvSubject.setVisibility(View.VISIBLE);
                viewHolder.mTvSubject.setText(overImageTag.tagText);
            } else {
                viewHolder.mTvSubject.setVisibility(View.GONE);
            }
            // A subject tag with text but no bgColor is hidden. A bgColor that does not parse is
            // caught and leaves the background as it is.
            if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagColor)
                    ) {
                GradientDrawable mGradientDrawable;
                // The cast sits outside the try, so the subject background must be a
                // GradientDrawable. mutate() keeps the color change local to this row.
                mGradientDrawable=(GradientDrawable)viewHolder.mTvSubject.getBackground().mutate();
                try {
                    mGradientDrawable.setColor(Color.parseColor(overImageTag.tagColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                viewHolder.mTvSubject.setVisibility(View.GONE);
            }

        }
        // Any non-empty persons value, including "0", is shown with a fixed suffix appended.
        if (!TextUtils.isEmpty(persons)) {
            viewHolder.mPlayNum.setVisibility(View.VISIBLE);
            viewHolder.mPlayNum.setText(persons + "人参与");
        }else{
            viewHolder.mPlayNum.setVisibility(View.GONE);
        }

        if (hasVideo) {
            viewHolder.llVideoPlay.setVisibility(View.VISIBLE);
            // A video item always hides the subject tag, overriding what the non-activity branch
            // set.
            viewHolder.mTvSubject.setVisibility(View.GONE);
            if (TextUtils.isEmpty(duration)) {
                viewHolder.tvDuration.setVisibility(View.GONE);
            } else {
                viewHolder.tvDuration.setVisibility(View.VISIBLE);
                viewHolder.tvDuration.setText(duration);
            }
        } else {
            viewHolder.llVideoPlay.setVisibility(View.GONE);
        }
        // has_del and has_more decide visibility each bind; the listeners are set regardless, on
        // hidden containers too.
        viewHolder.mDelImgContainer.setVisibility(has_del ? View.VISIBLE : View.GONE);
        viewHolder.flMore.setVisibility(has_more ? View.VISIBLE : View.GONE);
        viewHolder.flMore.setOnClickListener((v) -> raiseAction(AppResources.IdRes.vo_action_id_share));
        // The delete action also passes the container view as an extra argument to raiseAction.
        viewHolder.mDelImgContainer.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_delete, viewHolder.mDelImgContainer));
        viewHolder.itemView.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_click));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private GlideImageView mVideoImg;
        private TextView mTvSubject;
        private ThemedTextView mTitleTxt;
        private GlideImageView mUserImg;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView mPlayNum;
        private ThemedTextView mCommentNum;
        private ThemedTextView mActivityStatus;
        private ThemedTextView mStickTv;
        private FrameLayout mDelImgContainer;
        private FrameLayout flMore;
        private TextView tvDuration;
        private LinearLayout llVideoPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            mVideoImg = (GlideImageView) itemView.findViewById(AppResources.IdRes.video_img);
            mTvSubject = (TextView) itemView.findViewById(AppResources.IdRes.oi_tag_text);
            mTitleTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.title_txt);
            mUserImg = (GlideImageView) itemView.findViewById(AppResources.IdRes.user_img);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.update_time_txt);
            mPlayNum = (ThemedTextView) itemView.findViewById(AppResources.IdRes.play_num);
            mCommentNum = (ThemedTextView) itemView.findViewById(AppResources.IdRes.comment_num);
            mActivityStatus = (ThemedTextView) itemView.findViewById(AppResources.IdRes.tv_activity_status);
            mStickTv = (ThemedTextView) itemView.findViewById(AppResources.IdRes.stick_tv);
            mDelImgContainer = (FrameLayout) itemView.findViewById(AppResources.IdRes.del_img_container);
            flMore = (FrameLayout) itemView.findViewById(AppResources.IdRes.share_img_container);
            tvDuration = (TextView) itemView.findViewById(AppResources.IdRes.tv_duration);
            // The casts require the layout to use these widget types under these ids; a different
            // type fails with a cast error when the holder is created.
            llVideoPlay = (LinearLayout) itemView.findViewById(AppResources.IdRes.ll_video_play);
        }
    }
}
