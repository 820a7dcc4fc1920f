/*
 * Binds one news item with a photo on the right into its RecyclerView row, using fields inherited
 * from NewsViewObjectBase. getLayoutId names the row layout, the nested ViewHolder looks up that
 * layout's child views once, and onBindViewHolder fills them on every bind. Each optional element
 * is shown only when its field has content and is set to GONE otherwise, so a reused holder does
 * not keep the previous item's state. Taps on the row, the share area and the delete area become
 * raiseAction calls with different action ids.
 */
package com.bravero.module.live.list_components.NormalRightImageView.view_object;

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
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.live.LiveResources;
import com.bravero.multipletheme.util.ThemeUtils;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.news.TagList;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

public class NormalRightImageViewObject extends NewsViewObjectBase<NormalRightImageViewObject.ViewHolder> {
    public NormalRightImageViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewobjectFactory) {
        super(context, data, actionDelegateFactory, viewobjectFactory);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a view of the matching type for every id the ViewHolder looks
        // up.
        return LiveResources.Layout.item_vo_right_image;
    }

    @Override
    public void onBindViewHolder(final ViewHolder vh) {
        super.onBindViewHolder(vh);
        if (vh != null && vh.itemView != null) {
            // An empty or null title explicitly clears the text, because a recycled holder would
            // otherwise still show the title of the item it last displayed.
            if(!TextUtils.isEmpty(title)){
                vh.mTitleTxt.setText(title);
            }else{
                vh.mTitleTxt.setText(null);
            }

            // Title colour depends only on readTime: any positive value picks color4, and zero or
            // a negative value picks color2. It is set on every bind because recycled views keep
            // their last colour.
            if (readTime > 0) {
                vh.mTitleTxt.setTextColor(ThemeUtils.getColor(vh.mTitleTxt.getContext(),LiveResources.ColorRes.color4));
            }else{
                vh.mTitleTxt.setTextColor(ThemeUtils.getColor(vh.mTitleTxt.getContext(),LiveResources.ColorRes.color2));
            }

            // loadImage is called in both branches, with null when imgUrl is empty, so the photo
            // view is always handed this item's value.
            if(!TextUtils.isEmpty(imgUrl)){
                vh.mIvPhoto.loadImage(imgUrl);
            }else{
                vh.mIvPhoto.loadImage(null);
            }

            // The avatar is loaded directly through Glide with a cross-fade, a placeholder until
            // it arrives and a circular crop; the URL first passes through
            // GifUrlUtils.adaptGifUrl.
            if(author_img!= null && !author_img.isEmpty()) {
                vh.mUserImg.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(getContext()).
                        load(GifUrlUtils.adaptGifUrl(author_img)).
                        transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).
                        apply(new RequestOptions()
                                .placeholder(LiveResources.Drawable.normal_news_author_img_bg)
                                .circleCrop())
                        .into(vh.mUserImg);
            }else{
                vh.mUserImg.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(source)) {
                vh.mNewsSourceTxt.setText(source);
                vh.mNewsSourceTxt.setVisibility(View.VISIBLE);
            } else {
                vh.mNewsSourceTxt.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(watches)){
                vh.mPlayNum.setText(watches);
                vh.mPlayNum.setVisibility(View.VISIBLE);
            }else{
                vh.mPlayNum.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(comment)){
                vh.mCommentNum.setVisibility(View.VISIBLE);
                vh.mCommentNum.setText(comment);
            }else{
                vh.mCommentNum.setVisibility(View.GONE);
            }

            // Update time and tags share a slot: with two or more tags the time is hidden here,
            // and the tag block below hides it again for any non-empty list. For example, with one
            // tag and a non-empty pdate, the time is made visible here and then set to GONE at the
            // tag step, so it stays visible only when tag_list is null or empty and pdate is not
            // empty.
            if(tag_list != null && tag_list.size() >= 2){
                vh.mUpdateTimeTxt.setVisibility(View.GONE);
            }else {
                if (TextUtils.isEmpty(pdate)) {
                    vh.mUpdateTimeTxt.setVisibility(View.GONE);
                } else {
                    vh.mUpdateTimeTxt.setVisibility(View.VISIBLE);
                    vh.mUpdateTimeTxt.setText(pdate);
                }
            }

            if(tag_list != null && tag_list.size() > 0) {
                SpannableStringBuilder builder  = new SpannableStringBuilder();
                // Each tag with a non-empty name is appended followed by two spaces; a tag with an
                // empty name adds nothing.
                for (int i = 0; i < tag_list.size(); i++) {
                    TagList t = tag_list.get(i);
                    if (!TextUtils.isEmpty(t.getName())) {
                        builder.append(t.getName()).append("  ");
                        if(!TextUtils.isEmpty(t.getStr_color())){
                            try {
                                // The span covers the name just appended plus its two trailing
                                // spaces. After appending "Hot" to an empty builder the length is
                                // 5, so the span runs from 5 - 3 - 2 = 0 to 5; a second tag "New"
                                // gives 10 - 3 - 2 = 5 to 10.
                                builder.setSpan(new ForegroundColorSpan(Color.parseColor(t.getStr_color())), builder.length() - t.getName().length() - 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
                vh.mStickTv.setText(builder);
                vh.mStickTv.setVisibility(View.VISIBLE);
                vh.mUpdateTimeTxt.setVisibility(View.GONE);
            }else{
                vh.mStickTv.setVisibility(View.GONE);
            }

            // The over-image tag has three independent parts: the container shows only with
            // non-empty text, the icon only with a non-null drawable, and the background colour
            // changes only when tagColor is set.
            if(overImageTag != null && !TextUtils.isEmpty(overImageTag.tagText)){
                vh.mOverImageTag.setVisibility(View.VISIBLE);
                vh.mOverImageTagText.setText(overImageTag.tagText);
            }else{
                vh.mOverImageTag.setVisibility(View.GONE);
            }

            if(overImageTag != null && overImageTag.tagIcon != null){
                vh.mOverImageTagIcon.setImageDrawable(overImageTag.tagIcon);
                vh.mOverImageTagIcon.setVisibility(View.VISIBLE);
            }else{
                vh.mOverImageTagIcon.setVisibility(View.GONE);
            }

            if(overImageTag != null && !TextUtils.isEmpty(overImageTag.tagColor)) {
                // mutate() gives this view its own drawable state, so recolouring does not spread
                // to other views that use the same background resource. The cast requires the tag
                // container's background to be a GradientDrawable.
                GradientDrawable mGradientDrawable = (GradientDrawable) vh.mOverImageTag.getBackground().mutate();
                mGradientDrawable.setColor(Color.parseColor(overImageTag.tagColor));
            }

            if(!TextUtils.isEmpty(readers)) {
                vh.mReaderCountTxt.setVisibility(View.VISIBLE);
                vh.mReaderCountTxt.setText(readers);
            }else{
                vh.mReaderCountTxt.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(duration)) {
                vh.tvDuration.setVisibility(View.VISIBLE);
                vh.tvDuration.setText(duration);
            }else{
                vh.tvDuration.setVisibility(View.GONE);
            }

            vh.llVideoPlay.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
            vh.mDelImgContainer.setVisibility(has_del ? View.VISIBLE : View.GONE);
            vh.flMore.setVisibility(has_more ? View.VISIBLE : View.GONE);

            // Listeners are reassigned on every bind, replacing those set for the item this holder
            // showed before, so each tap raises its action for this view object. Only the delete
            // action also passes the tapped view.
            vh.flMore.setOnClickListener(v->{
                raiseAction(LiveResources.Id.vo_action_id_share);
            });
            vh.mDelImgContainer.setOnClickListener(v -> {
                raiseAction(LiveResources.Id.vo_action_id_delete,vh.mDelImgContainer);
            });

            vh.itemView.setOnClickListener(itemView->{
                raiseAction(LiveResources.Id.vo_action_id_click);
            });

        }
    }

    /**
     * Caches the row's child views, found once by id when the holder is created, so binding does
     * not search the view tree again. Each cast assumes the layout declares a view of that type
     * for the id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        private GlideImageView mIvPhoto;
        private ViewGroup mOverImageTag;
        private TextView mOverImageTagText;
        private ImageView mOverImageTagIcon;
        private ThemedTextView mTitleTxt;
        private GlideImageView mUserImg;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView mPlayNum;
        private ThemedTextView mCommentNum;
        private ThemedTextView mStickTv;
        private FrameLayout mDelImgContainer;  //删除
        private ThemedTextView mReaderCountTxt; //阅读数
        private LinearLayout llVideoPlay; //播放视频
        private TextView tvDuration; //视频时长
        private FrameLayout flMore;//分享
        public ViewHolder(View itemView) {
            super(itemView);
            mIvPhoto = (GlideImageView)itemView.findViewById(LiveResources.Id.iv_photo);
            mOverImageTag = (ViewGroup)itemView.findViewById(LiveResources.Id.over_image_tag);
            mOverImageTagText = (TextView)itemView.findViewById(LiveResources.Id.oi_tag_text);
            mOverImageTagIcon = (ImageView)itemView.findViewById(LiveResources.Id.oi_tag_icon);
            mTitleTxt = (ThemedTextView)itemView.findViewById(LiveResources.Id.title_txt);
            mUserImg = (GlideImageView)itemView.findViewById(LiveResources.Id.user_img);
            mNewsSourceTxt = (ThemedTextView)itemView.findViewById(LiveResources.Id.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView)itemView.findViewById(LiveResources.Id.update_time_txt);
            mPlayNum = (ThemedTextView)itemView.findViewById(LiveResources.Id.play_num);
            mCommentNum = (ThemedTextView)itemView.findViewById(LiveResources.Id.comment_num);
            mStickTv = (ThemedTextView)itemView.findViewById(LiveResources.Id.stick_tv);
            mDelImgContainer = (FrameLayout) itemView.findViewById(LiveResources.Id.del_img_container);
            mReaderCountTxt = (ThemedTextView)itemView.findViewById(LiveResources.Id.reader_count_txt);
            llVideoPlay = (LinearLayout)itemView.findViewById(LiveResources.Id.ll_video_play);
            tvDuration = (TextView)itemView.findViewById(LiveResources.Id.tv_duration);
            // The share area is found under share_img_container and stored as flMore, the view
            // whose tap raises the share action.
            flMore = (FrameLayout)itemView.findViewById(LiveResources.Id.share_img_container);
        }
    }

}
