/*
 * Renders one video news row in a RecyclerView feed and plays that video inline when the row's
 * player area is tapped. On bind it fills the title, a cover image sized near 16:9, the author
 * avatar with a follow toggle, coloured tags, the play count, a link label, share and comment
 * buttons and a like button that posts to the server and updates the detail cache. Inline playback
 * runs through class-wide static state: sHolder and sVO name the single row being tracked, and
 * static actions start, stop, finish and error-handle it. The static initializer sets up those
 * actions before registering an event-bus subscriber that stops playback on a reset event. A
 * follow click parks the holder in vh, and the subscribe-listener callbacks restyle that holder
 * and then clear it.
 */
package com.bravero.module.info.list_components.VideoPlayNewsView.view_object;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.base_utilities.ActivityStateBase;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.NumberFormatUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerDelegate;
import com.bravero.common.videosdk.videoplayer.VideoPlayerPanelBasic;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.account.user.UserSession;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.event.FeedEntities;
import com.bravero.module.info.detailcache.NewsDetailCache;
import com.bravero.module.info.model.NewsDetail;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IWemediaChannelService;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.ModelBase;
import common.utils.model.PunchModel;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.Result;
import common.utils.model.news.TagList;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.ImageUrlUtils;
import common.utils.utils.InviteUtils;
import common.utils.utils.LevelDialogUtils;
import common.utils.utils.PointsToast;
import common.utils.utils.ScreenUtils2;
import common.utils.utils.VibrateUtil;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

/**
 * Fields such as title, imgUrl, is_sub, c_id, ding and isDing are read here but declared in
 * NewsViewObjectBase; this class adds inline playback on top and listens for channel subscribe
 * results.
 */
public class VideoPlayNewsViewObject extends NewsViewObjectBase<VideoPlayNewsViewObject.ViewHolder> implements IWemediaChannelService.SubscribeListener {
    /**
     * One-shot request to start playback on the next bind; onBindViewHolder clears it before
     * simulating the tap, so a later rebind of the same object does not replay.
     */
    private boolean autoPlay = false;
    /**
     * Holder waiting on a subscribe or unsubscribe result. It is set by the follow click and
     * cleared only after a successful callback, so a failed call leaves it in place.
     */
    private ViewHolder vh;

    /**
     * The cid argument is not compared, so any successful completion restyles whichever holder is
     * pending in vh. It also sets is_sub so the next bind shows the same state.
     */
    @Override
    public void onSubscribeComplete(String cid, boolean isSuccessful) {
        // Requiring vh != null means only a row that started the request gets restyled; clearing
        // vh afterwards stops a later completion from touching it again.
        if(isSuccessful&&vh!=null){
            vh.tvLikeStatus.setText("已关注");
            is_sub=true;
            vh.tvLikeStatus.setBackgroundResource(AppResources.DrawableRes.bg_followed_new);
            vh.tvLikeStatus.setTextColor(getContext().getResources().getColor(AppResources.Color2.white));
            vh=null;
        }
    }

    /**
     * Mirror of onSubscribeComplete: switches the pending holder back to the unfollowed text,
     * background and colour, and clears is_sub.
     */
    @Override
    public void onUnsubscribeComplete(String cid, boolean isSuccessful) {
        if(isSuccessful&&vh!=null){
            vh.tvLikeStatus.setText("关注");
            is_sub=false;
            vh.tvLikeStatus.setBackgroundResource(AppResources.DrawableRes.bg_follow);
            vh.tvLikeStatus.setTextColor(getContext().getResources().getColor(AppResources.Color2.bg_follow));
            vh=null;
        }
    }

    /**
     * Resolves every child view once per inflated row, so binds reuse these references instead of
     * searching the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private PercentRelativeLayout mPlayerArea;
        private GlideImageView mVideoImg;
        private ImageView mVideoImgPlay;
        private VideoPlayerView mPlayerView;
        private TextView mTvSubject;
        private ThemedTextView mTitleTxt;
        private ThemedTextView mStickTv;
        private GlideImageView mUserImg;
        private ThemedTextView mNewsSourceTxt;
        private ThemedTextView mUpdateTimeTxt;
        private ThemedTextView mPlayNum;
        private ThemedTextView mCommentNum;
        private FrameLayout mShareBtn;
        private TextView tvDuration;
        /**
         * Looks up the same id as mVideoImgPlay; the bind code toggles this reference.
         */
        private ImageView video_img_play;
        private LinearLayout right_layout;
        private TextView tv_play_num;
        private View ll_like;
        ThemedTextView like_num;
        ImageView iv_like;
        private TextView itemClick;
        private ImageView ivComment;
        private ThemedTextView tvLikeStatus;
        private ThemedTextView tvLink;

        public ViewHolder(View itemView) {
            super(itemView);
            mPlayerArea = (PercentRelativeLayout) itemView.findViewById(AppResources.IdRes.player_area);
            mVideoImg = (GlideImageView) itemView.findViewById(AppResources.IdRes.video_img);
            mVideoImgPlay = (ImageView) itemView.findViewById(AppResources.IdRes.video_img_play);
            mPlayerView = (VideoPlayerView) itemView.findViewById(AppResources.IdRes.player_view);
            mTvSubject = (TextView) itemView.findViewById(AppResources.IdRes.oi_tag_text);
            mTitleTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.title_txt);
            mUserImg = (GlideImageView) itemView.findViewById(AppResources.IdRes.user_img);
            mNewsSourceTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.news_source_txt);
            mUpdateTimeTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.update_time_txt);
            mPlayNum = (ThemedTextView) itemView.findViewById(AppResources.IdRes.play_num);
            mCommentNum = (ThemedTextView) itemView.findViewById(AppResources.IdRes.comment_num);
            mStickTv = (ThemedTextView) itemView.findViewById(AppResources.IdRes.stick_tv);
            mShareBtn = (FrameLayout) itemView.findViewById(AppResources.IdRes.share_img_container);
            tvDuration = (TextView) itemView.findViewById(AppResources.IdRes.tv_duration);
            video_img_play = (ImageView) itemView.findViewById(AppResources.IdRes.video_img_play);
            right_layout = (LinearLayout) itemView.findViewById(AppResources.IdRes.right_layout);
            tv_play_num = (TextView) itemView.findViewById(AppResources.IdRes.tv_play_num);
            ll_like = itemView.findViewById(AppResources.IdRes.ll_like);
            like_num = (ThemedTextView) itemView.findViewById(AppResources.IdRes.like_num);
            iv_like = (ImageView) itemView.findViewById(AppResources.IdRes.iv_like);
            itemClick = (TextView) itemView.findViewById(AppResources.IdRes.item_click);
            ivComment = (ImageView) itemView.findViewById(AppResources.IdRes.iv_comment);
            tvLikeStatus = (ThemedTextView) itemView.findViewById(AppResources.IdRes.news_like_status);
            tvLink = (ThemedTextView) itemView.findViewById(AppResources.IdRes.news_link);
            // Both the player container and the cover image are given the full-screen image size,
            // so the cover and the player occupy the same box.
            ScreenUtils2.setFullScreenImageSize(mPlayerArea);
            ScreenUtils2.setFullScreenImageSize(mVideoImg);

            // The delete button is hidden permanently for this row type rather than per bind.
            itemView.findViewById(AppResources.IdRes.del_img_container).setVisibility(View.GONE);
            // The panel and delegate are attached once per holder, so a recycled row keeps its
            // player setup across binds.
            mPlayerView.addPanel(new VideoPlayerPanelBasic(true));
            mPlayerView.setDelegate(new VideoPlayerDelegate());
        }
    }

    /**
     * Static, so shared by every instance. playVideoFor sets both together, and completion, stop
     * and error clear both together; the other handlers test sHolder or sVO to decide whether
     * anything is playing.
     */
    private static ViewHolder sHolder;
    private static ViewObject sVO;

    /**
     * Assigned by initAction from the static initializer, which runs before any instance exists,
     * so click and lifecycle handlers can call them without a null check.
     */
    private static rx.functions.Action0 onCompletionAction;
    private static rx.functions.Action2<ViewObject, ViewHolder> onPlayAction;
    private static rx.functions.Action0 onStopAction;
    private static rx.functions.Action1<Integer> onErrorAction;

    /**
     * Passes everything to the base class; the bound item model is later read back through
     * getData() as a RefactorNewsItemModel.
     */
    public VideoPlayNewsViewObject(Context context, Object data, ActionDelegateFactory actionFactory,
                                   ViewObjectFactory viewFactory) {
        super(context, data, actionFactory, viewFactory);
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this row; ViewHolder expects every id it looks up to exist in it.
        return AppResources.LayoutRes.pro_rv_video_play_news;
    }

    /**
     * Set before the row is bound to have onBindViewHolder start playback by simulating a tap on
     * the player area.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Views are recycled, so every branch below both sets and clears its view; a missing else
     * would show the previous item's data.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder) {
        super.onBindViewHolder(holder);

        // The channel service is looked up on every bind, and when present this object registers
        // as its subscribe listener each time.
        final IWemediaChannelService iWemediaChannelService = UrlOpener
                .getService("wemedia", "channel", IWemediaChannelService.class);
        if (iWemediaChannelService != null) {
            iWemediaChannelService.registerSubscribeListener(this);
        }

        // Setting null explicitly wipes a title left over from a recycled row.
        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTxt.setText(title);
        } else {
            holder.mTitleTxt.setText(null);
        }

        if (!TextUtils.isEmpty(imgUrl)) {

            //根据屏幕宽度求最接近的宽高比16:9的长宽

            final int inner_shortSideWidth = ScreenUtils2.getShortSideWidth();
            final int inner_width = inner_shortSideWidth;
            final int inner_float = 16;
            final int inner_height = (inner_width / inner_float) * 9;
            // Requests a server-resized image matching the computed box, centre-cropped, with a
            // 16:9 placeholder shown while it loads.
            holder.mVideoImg.loadImage(
                    ImageUrlUtils.getSizedUrl(imgUrl, inner_width, inner_height),
                            new com.bumptech.glide.request.RequestOptions()
                            .centerCrop()
                            .placeholder(AppResources.DrawableRes.placeholder_w16_h9_large)

            );
        } else {
            // Clears a cover from a recycled row when this item has no image.
            holder.mVideoImg.setImageDrawable(null);
        }


        if (!TextUtils.isEmpty(source)) {
            holder.mNewsSourceTxt.setText(source);
            holder.mNewsSourceTxt.setVisibility(View.VISIBLE);
            // Relayout after the text becomes visible so the row's width accounts for the source
            // name.
            holder.mNewsSourceTxt.requestLayout();
        } else {
            holder.mNewsSourceTxt.setVisibility(View.GONE);
            holder.mNewsSourceTxt.setText(null);
        }
        //渠道
        if (author_img != null&&!author_img.isEmpty()) {
            // Wraps the URL with GifUrlUtils before Glide loads it, then circle-crops it with a
            // cross-fade and a placeholder.
            com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(author_img)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(AppResources.DrawableRes.normal_news_author_img_bg).circleCrop()
                    ).into(holder.mUserImg);
            holder.mUserImg.setVisibility(View.VISIBLE);
            if (is_myself == 0) {
                holder.tvLikeStatus.setVisibility(View.VISIBLE);
            } else {
                holder.tvLikeStatus.setVisibility(View.GONE);
            }
            // Avatar and source name both log the same event and open the item's wemedia URL.
            holder.mUserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QHStatAgent.onEvent(getContext(),"video_list_wm");
                    UrlOpener.openUrl(getContext(), ((RefactorNewsItemModel) getData()).getData().getWemedia_url());
                }
            });
            holder.mNewsSourceTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QHStatAgent.onEvent(getContext(),"video_list_wm");
                    UrlOpener.openUrl(getContext(), ((RefactorNewsItemModel) getData()).getData().getWemedia_url());
                }
            });
            // Same text, background and colour pairs the subscribe callbacks apply, so the bound
            // state and the post-callback state look identical.
            if (is_sub) {
                holder.tvLikeStatus.setText("已关注");
                holder.tvLikeStatus.setBackgroundResource(AppResources.DrawableRes.bg_followed_new);
                holder.tvLikeStatus.setTextColor(getContext().getResources().getColor(AppResources.Color2.white));
            } else {
                holder.tvLikeStatus.setText("关注");
                holder.tvLikeStatus.setBackgroundResource(AppResources.DrawableRes.bg_follow);
                holder.tvLikeStatus.setTextColor(getContext().getResources().getColor(AppResources.Color2.bg_follow));
            }
            // Logged out: opens the login page. Logged in with no service: does nothing. Otherwise
            // it calls the toggle for c_id and parks this holder in vh; is_sub changes only when
            // the callback reports success.
            holder.tvLikeStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin()) {
                        if (iWemediaChannelService == null) {
                            return;
                        }
                        if (is_sub) {
                            iWemediaChannelService.unSubscribeChannel(c_id);
                            vh=holder;
                        } else {
                            iWemediaChannelService.subscribeChannel(c_id);
                            vh=holder;
                        }
                    } else {
                        //跳转登录
                        login();
                    }
                }
            });

        } else {
            // Without an author the source click is removed; the avatar listener stays but its
            // view is gone.
            holder.mUserImg.setImageDrawable(null);
            holder.mUserImg.setVisibility(View.GONE);
            holder.tvLikeStatus.setVisibility(View.GONE);
            holder.mNewsSourceTxt.setOnClickListener(null);
        }
        //标签
        if (tag_list != null && tag_list.size() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int i = 0; i < tag_list.size(); i++) {
                TagList tagList = tag_list.get(i);
                if (TextUtils.isEmpty(tagList.getName())) {
                    continue;
                }
                builder.append(tagList.getName()).append("  ");
                if (TextUtils.isEmpty(tagList.getStr_color())) {
                    continue;
                }
                try {
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(tagList.getStr_color())),
                            builder.length() - tagList.getName().length() - 2,
                            builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // If every tag name is empty, the tag view is still shown with empty text.
            holder.mStickTv.setText(builder);
            holder.mStickTv.setVisibility(View.VISIBLE);
        } else {
            holder.mStickTv.setVisibility(View.GONE);
        }

        // The count is displayed in tv_play_num; mPlayNum receives the text but stays hidden in
        // both branches.
        if (!TextUtils.isEmpty(watches)) {
            holder.mPlayNum.setVisibility(View.GONE);
            holder.mPlayNum.setText(watches);

            holder.tv_play_num.setVisibility(View.VISIBLE);
            holder.tv_play_num.setText(watches);
        } else {
            holder.mPlayNum.setVisibility(View.GONE);
            holder.tv_play_num.setVisibility(View.GONE);
        }
        // Only the first label entry is shown, and its open_url is read again at click time.
        if(label!=null&&label.size()>0){
            holder.tvLink.setVisibility(View.VISIBLE);
            holder.tvLink.setText(label.get(0).getTitle());
            holder.tvLink.setTextColor(getContext().getResources().getColor(AppResources.Color2.video_list_color));
            holder.tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlOpener.openUrl(getContext(),label.get(0).getOpen_url());
                }
            });
        }else{
            holder.tvLink.setVisibility(View.GONE);
        }


        // Set unconditionally; a null comment count clears the text.
        holder.mCommentNum.setText(comment);

        // Share only raises an action id; the handling belongs to whoever supplied the action
        // delegate factory.
        if (!TextUtils.isEmpty(share)) {
            holder.mShareBtn.setVisibility(View.VISIBLE);
            holder.mShareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    raiseAction(AppResources.IdRes.vo_action_id_share);
                }
            });
        } else {
            holder.mShareBtn.setVisibility(View.GONE);
        }
        // If this row's player view is the one currently bound and a row is tracked, the player
        // lifecycle is locked and loadVideo gets false; otherwise it gets true. Either way the
        // cover drawable is passed along and a click action is raised.
        holder.itemClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QHStatAgent.onEvent(getContext(),"video_detail");
                QHStatAgent.onEvent(getContext(),"video_click");
                if (com.bravero.common.videosdk.videoplayer.VideoPlayerView.getBindingView()!=null&&VideoPlayNewsViewObject.sHolder!=null && com.bravero.common.videosdk.videoplayer.VideoPlayerView.getBindingView().equals(holder.mPlayerView)) {
                    LiveVideoPlayer.getInstance().setLifecycleLocked(true);
                    //跳转详情
                    NewsDetailCache.videoLoader.loadVideo((Activity)getContext(),((RefactorNewsItemModel)getData()).getOpen_url(), holder.mVideoImg.getDrawable(),false);
                } else {
                    NewsDetailCache.videoLoader.loadVideo((Activity)getContext(),((RefactorNewsItemModel)getData()).getOpen_url(), holder.mVideoImg.getDrawable(),true);
                }
                raiseAction(AppResources.IdRes.vo_action_id_click);

            }
        });
        // Same detail-opening branch as the item click, then opens the channel_detail page with
        // the item's share, collect, like and comment state and isShowComment set.
        holder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QHStatAgent.onEvent(getContext(),"video_detail");
                QHStatAgent.onEvent(getContext(),"video_click");
                if (com.bravero.common.videosdk.videoplayer.VideoPlayerView.getBindingView()!=null&&VideoPlayNewsViewObject.sHolder!=null && com.bravero.common.videosdk.videoplayer.VideoPlayerView.getBindingView().equals(holder.mPlayerView)) {
                    LiveVideoPlayer.getInstance().setLifecycleLocked(true);
                    //跳转详情
                    NewsDetailCache.videoLoader.loadVideo((Activity)getContext(),((RefactorNewsItemModel)getData()).getOpen_url(), holder.mVideoImg.getDrawable(),false);
                } else {
                    NewsDetailCache.videoLoader.loadVideo((Activity)getContext(),((RefactorNewsItemModel)getData()).getOpen_url(), holder.mVideoImg.getDrawable(),true);
                }
                Bundle args = new Bundle();
                args.putBoolean("isShowComment", true);
                args.putString("gid", gid);
                args.putString("share", share);
                args.putInt("isCollect", isCollect);
                args.putString("title", title);
                args.putString("summary", summary);
                args.putInt("isDing", isDing);
                args.putString("ding", ding);
                args.putString("comment", comment);
                UrlOpener.openPage(getContext(), "info", "channel_detail", args);

            }
        });

        // Starts inline playback for this object and holder, then posts a FeedReply on the
        // greenrobot EventBus.
        holder.mPlayerArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayAction.call(VideoPlayNewsViewObject.this, holder);
                de.greenrobot.event.EventBus.getDefault().post(new FeedEntities.FeedReply());
            }
        });

        // The overlay tag is shown only when it has text. The block below may hide it again.
        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagText)) {
            holder.mTvSubject.setVisibility(View.VISIBLE);
            holder.mTvSubject.setText(overImageTag.tagText);
        } else {
            holder.mTvSubject.setVisibility(View.GONE);
        }
        // mutate() gives this view its own drawable state, so recolouring does not change other
        // views sharing the same background resource. A colour that fails to parse, or no colour
        // at all, hides the tag.
        GradientDrawable mGradientDrawable = (GradientDrawable) holder.mTvSubject.getBackground();
        if (overImageTag != null && !TextUtils.isEmpty(overImageTag.tagColor) && mGradientDrawable != null) {
            try {
                ((GradientDrawable) mGradientDrawable.mutate()).setColor(Color.parseColor(overImageTag.tagColor));
            } catch (Exception e) {
                e.printStackTrace();
                holder.mTvSubject.setVisibility(View.GONE);
            }
        } else {
            holder.mTvSubject.setVisibility(View.GONE);
        }

        // Video rows always hide the subject overlay, whatever was decided above, and show the
        // duration only when one is set.
        if (hasVideo) {
            holder.right_layout.setVisibility(View.VISIBLE);
            holder.video_img_play.setVisibility(View.VISIBLE);
            holder.mTvSubject.setVisibility(View.GONE);
            if (TextUtils.isEmpty(duration)) {
                holder.tvDuration.setVisibility(View.GONE);
            } else {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setText(duration);
            }
        } else {
            holder.video_img_play.setVisibility(View.GONE);
            holder.right_layout.setVisibility(View.GONE);
        }


        // Must run after the player-area listener is set, because performClick invokes it.
        // autoPlay is cleared first so it fires at most once, and only when canAutoPlay allows.
        if (autoPlay && BTimeUtils.ThreadCompat.canAutoPlay()) {
            autoPlay = false;
            holder.mPlayerArea.performClick();
        }

        // A lifecycle listener is registered on every bind. On scroll-out it stops playback only
        // if this object is the tracked one and the player is not full screen.
        registerLifeCycleNotify((from, type) -> {
            if (type == ViewObject.LifecycleEvent.onScrollOut) {
                if (sVO != null && sVO.equals(VideoPlayNewsViewObject.this)) {
                    if (!VideoPlayerView.isFullScreen())
                        onStopAction.call();
                }
            }
        });
        // The count is shown only when it parses as a positive number; zero or empty leaves it
        // blank.
        if (!TextUtils.isEmpty(ding) && Integer.parseInt(ding) > 0) {
            holder.like_num.setText(ding);
        } else {
            holder.like_num.setText("");
        }
        // The heart's selected state mirrors isDing == 1, and the click handler reads it back to
        // block repeat likes.
        holder.iv_like.setSelected(isDing == 1);
        holder.like_num.setTextColor(isDing == 1 ? getContext().getResources().getColor(AppResources.Color2.color14) : getContext().getResources().getColor(AppResources.Color2.btime_transparent_80percent));
        // The 50 ms vibration runs on every tap, right after the request is sent or the toast
        // shows, not after the server answers.
        ActivityUtil.setOnClick(holder.ll_like, o -> {
                if (holder.iv_like.isSelected()) {
                    ToastUtil.show("已经赞过啦！");
                } else {
                    // Runs the request on the io scheduler and delivers the result on the main
                    // thread, so onNext can touch views directly.
                    ApiClientFactory.getApiOfType(7, ApiService.class)
                            .getPunch(gid)
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .subscribe(new rx.Subscriber<ModelBase<PunchModel>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(ModelBase<PunchModel> modelBase) {
                                    // On errno 0 the shown count becomes ding + 1, so "12" becomes
                                    // 13 formatted by NumberFormatUtils, or 1 when ding is empty.
                                    // The heart is then selected.
                                    if (modelBase.getErrno() == 0) {
                                        holder.like_num.setVisibility(View.VISIBLE);
                                        holder.like_num.setTextColor(getContext().getResources().getColor(AppResources.Color2.color14));
                                        holder.like_num.setText(TextUtils.isEmpty(ding) ? String.valueOf(1) : NumberFormatUtils.format(Integer.valueOf(ding) + 1));
                                        holder.iv_like.setSelected(true);
                                        // Writes the new like state into the cached detail result,
                                        // with errno forced to 0, so a detail page built from the
                                        // cache matches the list.
                                        Result result = NewsDetailCache.loadCache(gid);
                                        result.errno = 0;
                                        ((NewsDetail) result.getData()).setDing(TextUtils.isEmpty(ding) ? 1 : Integer.valueOf(ding) + 1);
                                        ((NewsDetail) result.getData()).setIsDing(1);
                                        NewsDetailCache.saveCache(gid, result);
                                        // Also updates the item model so a later rebind shows the
                                        // liked state; the ding field read here is not changed.
                                        RefactorNewsItemModel refactorNewsItemModel = (RefactorNewsItemModel) getData();
                                        refactorNewsItemModel.getData().setIsDing(1);
                                        refactorNewsItemModel.getData().setDing(TextUtils.isEmpty(ding) ? String.valueOf(1) : Integer.valueOf(ding) + 1 + "");
                                        if (modelBase.getData() != null) {
                                            // The level dialog runs first, and the invite dialog
                                            // is its follow-up callback; the invite result only
                                            // produces a toast.
                                            LevelDialogUtils.showLevelDialog(getContext(), modelBase.getData().getLevel(),
                                                    () -> InviteUtils.showInviteDialog(getContext(), modelBase.getData().getInvite(),
                                                            (inviteResult, message) -> ToastUtil.show(inviteResult.getErrmsg())));
                                        }

                                    } else {
                                        // A non-zero errno shows the server's message and leaves
                                        // the like state unchanged.
                                        ToastUtil.show(modelBase.getErrmsg());
                                    }
                                }
                            });
                }
                VibrateUtil.vibrate(((Activity) getContext()), 50L);
        });

    }

    //初始化
    private static void initAction() {
        // Each static action delegates to a static method, so all rows share one handler set bound
        // to sHolder and sVO.
        onCompletionAction = () -> onVideoCompleted();

        onPlayAction = (viewObject, holder) -> playVideoFor(viewObject, holder);

        onStopAction = () -> stopPlayback();

        onErrorAction = exception -> showPlayError(exception);
    }

    //视屏播放完成的回调
    private static void onVideoCompleted() {
        // Completion is ignored in full screen, when nothing is tracked, or when the tracked view
        // is no longer active. Otherwise it logs the completion time, raises play_next with the
        // row's item view, unbinds and clears the tracked row.
        if (!VideoPlayerView.isFullScreen() && sHolder != null && sVO != null) {
            if (sHolder.mPlayerView.isActive()) {

                String gid = ((RefactorNewsItemModel)sVO.getData()).getGid();
                QHStatAgent.onEvent(ActivityStateBase.getAppContext(),"video_play","completion_time="+System.currentTimeMillis()+"&"+"gid="+gid,1);
                //观看完视频
                sVO.raiseAction(AppResources.IdRes.vo_action_id_play_next, sHolder.itemView);
                sHolder.mPlayerView.unbind();

                sHolder = null;
                sVO = null;
            }

        }
    }

    //播放视屏
    private static void playVideoFor(ViewObject viewObject,ViewHolder holder) {
        // The holder and object are recorded even when the view is already active, but playback
        // starts only when it is not. The completion and error handlers are added again each time
        // playback starts here.
        if (holder != null && viewObject != null) {
            sHolder = holder;
            sVO = viewObject;
            if (!sHolder.mPlayerView.isActive()) {
                LiveVideoPlayer.getInstance()
                        .getEventSubject()
                        .addCompletionAction(onCompletionAction, rx.android.schedulers.AndroidSchedulers.mainThread());

                LiveVideoPlayer.getInstance().addErrorCallback(onErrorAction);

                String gid = ((RefactorNewsItemModel)sVO.getData()).getGid();
                String title = ((RefactorNewsItemModel)sVO.getData()).getData().getTitle();
                //如果视频正在播放,先停止
                if(LiveVideoPlayer.getInstance().isPlaying()){
                    // A player already running is released and its stop time logged before the new
                    // start.
                    LiveVideoPlayer.getInstance().release();
                    QHStatAgent.onEvent(ActivityStateBase.getAppContext(),"video_play","stop_time="+System.currentTimeMillis()+"&"+"gid="+gid,1);

                }
                //添加一次观看
                QHStatAgent.onEvent(ActivityStateBase.getAppContext(),"video_play","start_time="+System.currentTimeMillis()+"&"+"gid="+gid,1);
                QHStatAgent.onEvent(ActivityStateBase.getAppContext(),"video_play");
                ActionLogger.logAction("video_videochannel_play");

                // The "3" argument is passed as is. The callback reports a view for points using
                // the read_formid the player returns.
                LiveVideoPlayer.getInstance()
                        .play((Activity) sVO.getContext(), gid, "3",
                                (read_formid, playerGid) -> reportVideoView(viewObject, gid, title, read_formid, playerGid));

                // Binding after play() attaches this row's view to the shared player, with the
                // cover image as the placeholder.
                sHolder.mPlayerView.bind();
                sHolder.mPlayerView.setPlaceHolderDrawable(sHolder.mVideoImg.getDrawable());
            }
        }
    }

    private static void reportVideoView(ViewObject viewObject,String gid,String title,String read_formid,String playerGid){
        // Requests points for an app video view with the given read_formid, gid and title;
        // playerGid is not used.
        PointsToast.requestPoints(true, viewObject.getContext(), "app_video_view", read_formid, gid, title, 15);
    }

    private static void stopPlayback() {
        // Does nothing unless a row is tracked and its view is active; otherwise it logs the stop,
        // releases the shared player, unbinds and clears both statics.
        if (sHolder != null && sHolder.mPlayerView.isActive()) {
            String gid = ((RefactorNewsItemModel)sVO.getData()).getGid();
            QHStatAgent.onEvent(ActivityStateBase.getAppContext(),"video_play","stop_time="+System.currentTimeMillis()+"&"+"gid="+gid,1);

            LiveVideoPlayer.getInstance().release();
            sHolder.mPlayerView.unbind();
            sHolder = null;
            sVO = null;
        }
    }

    private static void showPlayError(Integer exception) {
        // Errors in full screen or with no active tracked view are ignored. Otherwise the message
        // for the code is shown, and the view is unbound and cleared without calling release().
        if (!VideoPlayerView.isFullScreen() && sHolder != null && sHolder.mPlayerView.isActive()) {
            ToastUtil.show(LiveVideoPlayer.getErrorMessage(exception));
            sHolder.mPlayerView.unbind();
            sHolder = null;
            sVO = null;
        }
    }


    //登录相关

    private boolean isLogin(){
        // Logged in means the session is not marked logged out.
        return !UserSession.isLoggedOut();

    }
    private void login(){
        // Opens the login page with no arguments; no result is awaited, so the follow tap must be
        // repeated after login.
        UrlOpener.openPage(getContext(), "settings", "login", null);
    }

    /**
     * Stops inline playback when a ResetEvent arrives while a row is tracked; the method name
     * follows the event-bus naming for main-thread delivery.
     */
    public static class PlaybackStopSubscriber {

        public void onEventMainThread(UiEventMessages.ResetEvent event) {
            if (event != null && sVO != null) {
                onStopAction.call();
            }
        }
    }

    static {
        // initAction must run before the subscriber is registered so onStopAction is set before
        // any reset event can arrive. One subscriber is registered for the lifetime of the class.
        initAction();
        QEventBus.getEventBus().register(new PlaybackStopSubscriber());
    }

}
