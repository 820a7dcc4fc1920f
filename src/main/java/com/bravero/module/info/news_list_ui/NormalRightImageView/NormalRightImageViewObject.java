/*
 * Binds one news-list row: a title beside a right-hand image, an optional author avatar with a
 * follow button, and metadata such as source, comment and reader counts, duration, tags, activity
 * status and participant count. createViewObject builds the object, and onBindViewHolder fills a
 * ViewHolder from fields inherited from HomeViewObjectBase. Each bind registers the object with
 * the wemedia channel service and links the holder back through boundVo. A follow click calls
 * subscribe or unsubscribe and keeps the holder in vh. The service's completion callbacks then
 * update is_sub and redraw that holder only if it still shows this row.
 */
package com.bravero.module.info.news_list_ui.NormalRightImageView;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.multipletheme.utils.ThemeColors;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.router.UrlOpener;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IWemediaChannelService;
import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.TagList;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

public class NormalRightImageViewObject extends HomeViewObjectBase<NormalRightImageViewObject.ViewHolder> implements IWemediaChannelService.SubscribeListener {

    private Boolean isInitView = false;
    /**
     * Holds the title's line count, written by the runnable posted in onBindViewHolder after
     * layout.
     */
    private int lineCount;
    /**
     * Holder kept by the last follow click, waiting for the service's completion callback; it is
     * null when no request is pending or after a matching success.
     */
    private ViewHolder vh;

    public NormalRightImageViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    /**
     * Passes the model and the new object to initVo before returning the object as a plain
     * ViewObject.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObjectBase<ViewHolder> nvo = new NormalRightImageViewObject(context, data, actionDelegateFactory, viewObjectFactory);
        initVo(data, nvo);
        return nvo;
    }

    @Override
    public void onSubscribeComplete(String channelId, boolean success) {
        // The callback acts only when channelId is this row's channel and the result succeeded;
        // it redraws vh only while the holder is still bound to this row. Clearing vh means one
        // success updates the row once.
        if (success && vh != null && String.valueOf(c_id).equals(channelId)) {
            // is_sub is updated even when the holder now shows another row, so the next bind of
            // this object draws the followed state from it.
            is_sub=true;
            // RecyclerView may have reused the holder for another row between the click and the
            // callback; boundVo is reset on every bind, so this check keeps a stale holder from
            // being redrawn.
            if (vh.boundVo == this) {
                vh.tvLikeStatus.setText("已关注");
                vh.tvLikeStatus.setBackgroundResource(AppResources.DrawableRes.bg_followed_new);
                vh.tvLikeStatus.setTextColor(getContext().getResources().getColor(AppResources.Color2.white));
            }
            vh=null;
        }
    }

    /**
     * Mirrors onSubscribeComplete: a successful result for this channel clears is_sub, restores
     * the unfollowed label and colours if the holder is still bound here, and drops vh.
     */
    @Override
    public void onUnsubscribeComplete(String channelId, boolean success) {
        if (success && vh != null && String.valueOf(c_id).equals(channelId)) {
            is_sub=false;
            if (vh.boundVo == this) {
                vh.tvLikeStatus.setText("关注");
                vh.tvLikeStatus.setBackgroundResource(AppResources.DrawableRes.bg_follow);
                vh.tvLikeStatus.setTextColor(getContext().getResources().getColor(AppResources.Color2.bg_follow));
            }
            vh=null;
        }
    }

    /**
     * Looks up every child view once per inflated row, so later binds only set values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private GlideImageView mIvPhoto;
        private ViewGroup mOverImageTag;
        private TextView mOverImageTagText;
        private ThemedTextView mTitleTxt;
        private GlideImageView mUserImg;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView mPlayNum;
        private ThemedTextView mCommentNum;
        private ThemedTextView mActivityStatus;
        private ThemedTextView mPartNums;
        private ThemedTextView mStickTv;
        private FrameLayout mDelImgContainer;
        private ThemedTextView mReaderCountTxt;
        private ThemedTextView mSubtitle;
        private LinearLayout llVideoPlay;
        private TextView tvDuration;
        private FrameLayout flMore;
        private View mLayoutBottom;
        private ThemedTextView tvLikeStatus;
        private ThemedTextView mLeftCommentNum;
        /**
         * The view object most recently bound to this holder, set at the start of each bind.
         */
        private NormalRightImageViewObject boundVo;



        public ViewHolder(View itemView) {
            super(itemView);
            mIvPhoto = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_photo);
            mOverImageTag = (ViewGroup)itemView.findViewById(AppResources.IdRes.over_image_tag);
            mOverImageTagText = (TextView)itemView.findViewById(AppResources.IdRes.oi_tag_text);
            mTitleTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.title_txt);
            mSubtitle = (ThemedTextView)itemView.findViewById(AppResources.IdRes.subtitle);
            mUserImg = (GlideImageView) itemView.findViewById(AppResources.IdRes.user_img);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.update_time_txt);
            mPlayNum = (ThemedTextView) itemView.findViewById(AppResources.IdRes.play_num);
            mLeftCommentNum = (ThemedTextView)itemView.findViewById(AppResources.IdRes.left_comment_num);
            mCommentNum = (ThemedTextView) itemView.findViewById(AppResources.IdRes.comment_num);
            mActivityStatus = (ThemedTextView) itemView.findViewById(AppResources.IdRes.activity_status);
            mPartNums = (ThemedTextView) itemView.findViewById(AppResources.IdRes.part_nums);
            mStickTv = (ThemedTextView) itemView.findViewById(AppResources.IdRes.stick_tv);
            mDelImgContainer = (FrameLayout) itemView.findViewById(AppResources.IdRes.del_img_container);
            mReaderCountTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.reader_count_txt);
            llVideoPlay = (LinearLayout) itemView.findViewById(AppResources.IdRes.ll_video_play);
            tvDuration = (TextView) itemView.findViewById(AppResources.IdRes.tv_duration);
            // flMore holds the share container; its click raises the share action.
            flMore = (FrameLayout) itemView.findViewById(AppResources.IdRes.share_img_container);
            mLayoutBottom = itemView.findViewById(AppResources.IdRes.layout_bottom);
            tvLikeStatus = (ThemedTextView) itemView.findViewById(AppResources.IdRes.news_like_status);
        }
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_right_image;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        // The base bind runs first, and boundVo is set before any listener or callback can check
        // it.
        super.onBindViewHolder(viewHolder);
        viewHolder.boundVo = this;
        //注册监听
        IWemediaChannelService mWemediaChannelService = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (mWemediaChannelService != null)
            mWemediaChannelService.registerSubscribeListener(this);


        // The subtitle starts hidden on every bind; only the topic-tag branches below show it.
        viewHolder.mSubtitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            viewHolder.mTitleTxt.setText(title);
            viewHolder.mTitleTxt.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden so a reused holder cannot keep the previous
            // row's title.
            viewHolder.mTitleTxt.setText(null);
            viewHolder.mTitleTxt.setVisibility(View.GONE);
        }
        // Once readTime is above zero the title uses theme colour color4; otherwise it uses
        // color2.
        viewHolder.mTitleTxt.setTextColor(readTime > 0 ? ThemeColors.getColor(viewHolder.mTitleTxt.getContext(), AppResources.ThemeColorRes.color4) : ThemeColors.getColor(viewHolder.mTitleTxt.getContext(), AppResources.ThemeColorRes.color2));
        // Posting defers the check until the row has been laid out, when getLineCount reflects the
        // wrapped title. For example, a title that wraps to 2 lines puts the bottom bar below the
        // title, while a one-line title aligns it with the bottom of right_layout.
        viewHolder.itemView.post(new Runnable() {
            @Override
            public void run() {
                lineCount = viewHolder.mTitleTxt.getLineCount();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.mLayoutBottom.getLayoutParams();
                if (lineCount > 1) {
                    // Each branch removes the other branch's rule because a reused holder keeps
                    // the layout params from its previous bind.
                    params.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    params.addRule(RelativeLayout.BELOW, AppResources.IdRes.title_txt);
                    viewHolder.mLayoutBottom.setLayoutParams(params);
                } else {
                    params.removeRule(RelativeLayout.BELOW);
                    params.addRule(RelativeLayout.ALIGN_BOTTOM, AppResources.IdRes.right_layout);
                    viewHolder.mLayoutBottom.setLayoutParams(params);
                }

            }
        });

        if (!TextUtils.isEmpty(imgUrl)) {
            // A missing image URL clears the view, so a reused holder does not show the previous
            // picture.
            viewHolder.mIvPhoto.loadImage(imgUrl, new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(AppResources.DrawableRes.placeholder_w8_h5));
        } else {
            viewHolder.mIvPhoto.setImageUrl(null);
        }

        // The avatar, the follow button and the click-through on the source text depend on a
        // non-empty avatar URL. The follow button also needs is_myself to be 0.
        if (author_img != null && !author_img.isEmpty()) {
            viewHolder.mUserImg.setVisibility(View.VISIBLE);
            if (is_myself == 0){
                viewHolder.tvLikeStatus.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tvLikeStatus.setVisibility(View.GONE);
            }
            // Glide loads the URL after GifUrlUtils adapts it, fades it in and crops it to a
            // circle over a placeholder.
            com.bumptech.glide.Glide.with(getContext())
                    .load(GifUrlUtils.adaptGifUrl(author_img))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(AppResources.DrawableRes.normal_news_author_img_bg).circleCrop())
                    .into(viewHolder.mUserImg);
            // The avatar and the source text both log the same stat event and open the model's
            // wemedia URL.
            viewHolder.mUserImg.setOnClickListener(v->{
                QHStatAgent.onEvent(getContext(),"video_list_wm");
                UrlOpener.openUrl(getContext(), ((RefactorNewsItemModel)getData()).getData().getWemedia_url());
            });
            viewHolder.mNewsSourceTxt.setOnClickListener(v -> {
                QHStatAgent.onEvent(getContext(),"video_list_wm");
                UrlOpener.openUrl(getContext(), ((RefactorNewsItemModel)getData()).getData().getWemedia_url());
            });

            // The button's first look comes from is_sub; later changes arrive through the
            // subscribe callbacks.
            if (is_sub){
                viewHolder.tvLikeStatus.setText("已关注");
                viewHolder.tvLikeStatus.setBackgroundResource(AppResources.DrawableRes.bg_followed_new);
                viewHolder.tvLikeStatus.setTextColor(getContext().getResources().getColor(AppResources.Color2.white));
            }else{
                viewHolder.tvLikeStatus.setText("关注");
                viewHolder.tvLikeStatus.setBackgroundResource(AppResources.DrawableRes.bg_follow);
                viewHolder.tvLikeStatus.setTextColor(getContext().getResources().getColor(AppResources.Color2.bg_follow));
            }
            // A logged-in click toggles the subscription according to is_sub and keeps this holder
            // in vh for the callback. A logged-out click opens the login page instead.
            viewHolder.tvLikeStatus.setOnClickListener(view -> {
                if (isLogin()){//如果没有登录，则跳转到登录界面
                    if (mWemediaChannelService == null) return;
                    if (is_sub){
                        mWemediaChannelService.unSubscribeChannel(c_id);
                        vh = viewHolder;
                    }else{
                        mWemediaChannelService.subscribeChannel(c_id);
                        vh = viewHolder;
                    }
                }else{
                    login();
                }
            });

        } else {
            // Without an avatar, the avatar image, the follow button and the source click are all
            // cleared so nothing carries over from a reused holder.
            viewHolder.mUserImg.setImageUrl(null);
            viewHolder.mUserImg.setVisibility(View.GONE);
            viewHolder.tvLikeStatus.setVisibility(View.GONE);
            viewHolder.mNewsSourceTxt.setOnClickListener(null);
        }

        // Type 19 never shows the source text, even when one is present.
        if (!TextUtils.isEmpty(source)&& type != 19) {
            viewHolder.mNewsSourceTxt.setText(source);
            viewHolder.mNewsSourceTxt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mNewsSourceTxt.setVisibility(View.GONE);
        }
        viewHolder.mPlayNum.setVisibility(View.GONE);
        // The same comment text fills two views; both are hidden together when it is empty.
        if (!TextUtils.isEmpty(comment)) {
            viewHolder.mCommentNum.setVisibility(View.VISIBLE);
            viewHolder.mCommentNum.setText(comment);
            viewHolder.mLeftCommentNum.setVisibility(View.VISIBLE);
            viewHolder.mLeftCommentNum.setText(comment);
        } else {
            viewHolder.mCommentNum.setVisibility(View.GONE);
            viewHolder.mLeftCommentNum.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(readers)) {
            viewHolder.mReaderCountTxt.setVisibility(View.VISIBLE);
            viewHolder.mReaderCountTxt.setText(readers);
        } else {
            viewHolder.mReaderCountTxt.setVisibility(View.GONE);
        }
        // tvDuration is shared. Type 3 shows the duration, type 2 shows the image count, and any
        // other case hides it.
        if (!TextUtils.isEmpty(duration) && type == 3) {
            viewHolder.tvDuration.setVisibility(View.VISIBLE);
            viewHolder.tvDuration.setText(duration);
        } else if (!TextUtils.isEmpty(image_count) && type == 2) {
            viewHolder.tvDuration.setVisibility(View.VISIBLE);
            viewHolder.tvDuration.setText(image_count);
        } else {
            viewHolder.tvDuration.setVisibility(View.GONE);
        }
        // The tag block below hides the update time again for any non-empty tag list, so in effect
        // the time shows only when there are no tags and pdate is set.
        if (tag_list != null && tag_list.size() >= 2) {
            viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(pdate)) {
                viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
            } else {
                viewHolder.mUpdateTimeTxt.setVisibility(View.VISIBLE);
                viewHolder.mUpdateTimeTxt.setText(pdate);
            }
        }

        // Tags with empty names are skipped. For type 19 only the "置顶" tag is kept. A "专题" tag is
        // not added to the text; it switches the row to the subtitle layout by hiding the source,
        // time, reader and left comment views.
        if (tag_list != null && tag_list.size() > 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList tagList = tag_list.get(i);
                if (TextUtils.isEmpty(tagList.getName())) {
                    continue;
                }else if(type != 19 || tagList.getName().equals("置顶")){
                    if ("专题".equals(tagList.getName())){
                        viewHolder.mLeftCommentNum.setVisibility(View.GONE);
                        viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
                        viewHolder.mNewsSourceTxt.setVisibility(View.GONE);
                        viewHolder.mReaderCountTxt.setVisibility(View.GONE);
                        viewHolder.mSubtitle.setText(subtitle);
                        viewHolder.mSubtitle.setVisibility(View.VISIBLE);
                    }else{
                        // Each tag adds its name plus two spaces, and the colour span covers both.
                        // For example, with tags "A" then "BB": after "A", ssb is "A  " with
                        // length 3, so the span is 0 to 3. After "BB", ssb has length 7, so the
                        // span is 7-2-2=3 to 7.
                        ssb.append(tagList.getName()).append("  ");
                        if (!TextUtils.isEmpty(tagList.getStr_color())) {
                            // Color.parseColor throws on an unparseable colour string; catching it
                            // leaves that tag in the default text colour.
                            try {
                                ssb.setSpan(new ForegroundColorSpan(Color.parseColor(tagList.getStr_color())), ssb.length() - tagList.getName().length() - 2, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            viewHolder.mStickTv.setText(ssb);
            viewHolder.mStickTv.setVisibility(View.VISIBLE);
            viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
            // 拼出的标签文字为空时隐藏
            if (TextUtils.isEmpty(viewHolder.mStickTv.getText().toString().trim()))
                viewHolder.mStickTv.setVisibility(View.GONE);
        } else {
            viewHolder.mStickTv.setVisibility(View.GONE);
        }

        // The overlay tag over the image applies the same "专题" subtitle switch. Type 10 then
        // forces the source text visible again.
        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagText)) {
            viewHolder.mOverImageTag.setVisibility(View.VISIBLE);
            viewHolder.mOverImageTagText.setText(overImageTag.tagText);
            if ("专题".equals(overImageTag.tagText)){
                viewHolder.mLeftCommentNum.setVisibility(View.GONE);
                viewHolder.mUpdateTimeTxt.setVisibility(View.GONE);
                viewHolder.mNewsSourceTxt.setVisibility(View.GONE);
                viewHolder.mReaderCountTxt.setVisibility(View.GONE);
                viewHolder.mSubtitle.setText(subtitle);
                viewHolder.mSubtitle.setVisibility(View.VISIBLE);
            }
            if (type == 10){
                viewHolder.mNewsSourceTxt.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.mOverImageTag.setVisibility(View.GONE);
        }

        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagColor)){
            // The overlay tag's background must be a GradientDrawable for this cast.
            // A colour Color.parseColor rejects is caught and leaves the background as it is.
            GradientDrawable mGradientDrawable = (GradientDrawable) viewHolder.mOverImageTag.getBackground().mutate();
            try {
                mGradientDrawable.setColor(Color.parseColor(overImageTag.tagColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A positive left_time takes priority over activity_status. It is formatted into the
        // end-time string and drawn in colour c6.
        if (left_time > 0) {
            viewHolder.mActivityStatus.setText(viewHolder.mActivityStatus.getResources().getString(AppResources.StringRes.activity_end_time, left_time));
            viewHolder.mActivityStatus.setTextColor(viewHolder.mActivityStatus.getResources().getColor(AppResources.Color2.c6));
            viewHolder.mActivityStatus.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(activity_status)) {
            viewHolder.mActivityStatus.setText(activity_status);
            viewHolder.mActivityStatus.setTextColor(viewHolder.mActivityStatus.getResources().getColor(AppResources.Color2.btime_transparent_40percent));
            viewHolder.mActivityStatus.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mActivityStatus.setVisibility(View.GONE);
        }

        // A participant count of "0" is treated the same as an empty one and hidden.
        if (!TextUtils.isEmpty(persons) && !"0".equals(persons)) {
            viewHolder.mPartNums.setVisibility(View.VISIBLE);
            viewHolder.mPartNums.setText(viewHolder.mPartNums.getResources().getString(AppResources.StringRes.number_of_participants, persons));
        } else {
            viewHolder.mPartNums.setVisibility(View.GONE);
        }
        viewHolder.llVideoPlay.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        viewHolder.mDelImgContainer.setVisibility(has_del ? View.VISIBLE : View.GONE);
        viewHolder.flMore.setVisibility(has_more ? View.VISIBLE : View.GONE);
        // The listeners are set again on every bind, so each click raises its action through this
        // object, not through a previously bound row. The delete action also passes its container
        // view.
        viewHolder.flMore.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_share));
        viewHolder.mDelImgContainer.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_delete, viewHolder.mDelImgContainer));
        viewHolder.itemView.setOnClickListener(v -> raiseAction(AppResources.IdRes.vo_action_id_click));
    }

    //判断当前是否是登录状态
    private boolean isLogin() {
        // Counts the user as logged in whenever UserSession does not report a logged-out state.
        return UserSession.isLoggedOut()? false : true;
    }
    //如果当前未登录，跳转到登录页面
    private void login(){
        // Opens the login page only; the follow click that led here is not repeated after login.
        UrlOpener.openPage(getContext(), "settings", "login", null);
    }

}
