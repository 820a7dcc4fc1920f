/*
 * Binds one list card describing a video or news item: its source, date or play count, like,
 * collect and comment counts, follow button and an expandable summary, all read from the item
 * model. Click handlers call collect, cancel-collect and like endpoints through RxJava, then
 * update flags on the model and call notifyChanged so a fresh bind redraws the card. Follow and
 * unfollow go through the channel service; its results come back through onSubscribeComplete and
 * onUnsubscribeComplete, which use the holder saved in vh by the click. Each bind registers the
 * object as both an account listener and a subscribe listener, and a successful share triggers a
 * points request.
 */
package com.bravero.module.info.news_list_ui.ChannelDetailDescribeView;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.ShareInfo;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.event.FeedEntities;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IWemediaChannelService;
import common.utils.eventbus.QEventBus;
import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.PunchModel;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.PointsToast;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.shareWindow.ShareManager;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscriber;

/**
 * A view object acts as its own account listener and channel subscribe listener, so the callbacks
 * below run on the object that bound the card.
 */
public class ChannelDetailDescribeViewObject extends NewsViewObjectBase<ChannelDetailDescribeViewObject.ViewHolder> implements AccountManager.AccountListener, IWemediaChannelService.SubscribeListener {
    /**
     * Holder saved by a follow or unfollow click and read by the subscribe callbacks; a matching
     * successful callback clears it, so only a pending request can update the button.
     */
    private ViewHolder vh;
    /**
     * Set by createViewObject to the same object passed as data; every bind and click handler
     * reads from it, so it must be set before the first bind.
     */
    private RefactorNewsItemModel model;
    /**
     * Stored on the view object rather than the holder, so the expanded state outlives the rebinds
     * that notifyChanged triggers.
     */
    private Boolean isExpand = false;
    private String sLog;
    /**
     * Route prefix for the media space page; click handlers append "c_id=" and the media id, so id
     * 42 gives the prefix followed by "c_id=42".
     */
    private String baseTimeNumUrl = "btime://v1/goto/media_space?";

    public ChannelDetailDescribeViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory voFactory) {
        super(context, data, actionDelegateFactory, voFactory);
    }

    /**
     * Copied from the model on every bind and passed on by onShareSuccess to the points request.
     */
    private String share_formid;

    public String getsLog() {
        return sLog;
    }

    public void setsLog(String sLog) {
        this.sLog = sLog;
    }

    /**
     * Sets the model field and then calls initVo on the new object; onBindViewHolder dereferences
     * the model field, so objects for this card must be built here.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory voFactory) {
        ChannelDetailDescribeViewObject model = new ChannelDetailDescribeViewObject(context, data, actionDelegateFactory, voFactory);
        model.model = data;
        initVo(data, model);
        return model;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_channel_detail_describe;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        AccountManager.addListener(this);
        // May be null; the follow click then does nothing, and no subscribe callbacks are
        // registered.
        final IWemediaChannelService wemediaChannelServiceImpl = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (wemediaChannelServiceImpl != null) {
            wemediaChannelServiceImpl.registerSubscribeListener(this);
        }
        // With a named media info, the source shows that name and the second line shows the
        // publish date; otherwise the source field is shown, and category "normal" shows the date
        // while any other category shows a count such as "1200次播放".
        if (model.getData().getMediaInfo() != null && !TextUtils.isEmpty(model.getData().getMediaInfo().getName())) {
            viewHolder.tvChannelSource.setText(model.getData().getMediaInfo().getName());
            viewHolder.tvChannelPlayTime.setText(model.getData().getPdate_str());
        } else {
            viewHolder.tvChannelSource.setText(model.getData().getSource());
            if ("normal".equals(model.getData().getBtvNewsCategory())) {
                viewHolder.tvChannelPlayTime.setText(model.getData().getPdate_str());
            } else {
                viewHolder.tvChannelPlayTime.setText(model.getData().getWatches() + "次播放");
            }
        }
        // Zero means not yet liked: the icon is unselected and the count is dimmed. Any other
        // value is treated as liked.
        if (model.getData().getIsDing() == 0) {
            viewHolder.ivShowLike.setSelected(false);
            viewHolder.tvLikeNum.setTextColor(getContext().getResources().
                    getColor(AppResources.ColorRes.btime_transparent_80percent));
        } else {
            viewHolder.ivShowLike.setSelected(true);
            viewHolder.tvLikeNum.setTextColor(getContext().getResources().
                    getColor(AppResources.ColorRes.color14));
        }

        if (model.getData().getIsCollect() == 0) {
            viewHolder.ivCollect.setSelected(false);
        } else {
            viewHolder.ivCollect.setSelected(true);
        }

        // An empty or "0" count is hidden, not shown as a zero.
        if (TextUtils.isEmpty(model.getData().getDing()) ||
                "0".equals(model.getData().getDing())) {
            viewHolder.tvLikeNum.setVisibility(View.GONE);
        } else {
            viewHolder.tvLikeNum.setVisibility(View.VISIBLE);
            viewHolder.tvLikeNum.setText(model.getData().getDing());
        }

        // Every bind sets the expand button icon to match the current expand state.
        viewHolder.ivExpandColl.setImageResource(isExpand ?
                AppResources.DrawableRes.collapse_channel_date : AppResources.DrawableRes.expand_channel_date);

        // Each click flips the summary and content block between shown and gone and swaps the
        // icon. The editor tip text is filled only when the card expands.
        viewHolder.ivExpandColl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExpand) {
                    viewHolder.tvSummary.setVisibility(View.GONE);
                    viewHolder.rlContentDes.setVisibility(View.GONE);
                    viewHolder.ivExpandColl.setImageResource(
                            AppResources.DrawableRes.expand_channel_date);
                    isExpand = false;
                } else {
                    viewHolder.tvSummary.setVisibility(View.VISIBLE);
                    viewHolder.rlContentDes.setVisibility(View.VISIBLE);
                    viewHolder.rlContentDes.setVisibility(View.VISIBLE);
                    viewHolder.tvEditor.setText(model.getData().getTip());
                    viewHolder.ivExpandColl.setImageResource(
                            AppResources.DrawableRes.collapse_channel_date);
                    isExpand = true;
                }
            }
        });
        // With no comments the label is the bare word; a count of "5" becomes "5条评论".
        if (TextUtils.isEmpty(model.getData().getComments()) ||
                "0".equals(model.getData().getComments())) {
            viewHolder.tvCommentNum.setText("评论");
        } else {
            viewHolder.tvCommentNum.setText(model.getData().getComments() + "条评论");
        }

        // Hidden when there is no media info or isfollow is 0. A value of 1 shows the followed
        // style, and any other value, such as the 2 set after an unfollow, shows the follow style.
        if (model.getData().getMediaInfo() == null ||
                model.getData().getMediaInfo().getIsfollow() == 0) {
            viewHolder.tvChannelAttentionStatus.setVisibility(View.GONE);
        } else {
            viewHolder.tvChannelAttentionStatus.setVisibility(View.VISIBLE);
            if (model.getData().getMediaInfo().getIsfollow() == 1) {
                viewHolder.tvChannelAttentionStatus.setText("已关注");
                viewHolder.tvChannelAttentionStatus.setBackgroundResource(
                        AppResources.DrawableRes.bg_have_attention);
            } else {
                viewHolder.tvChannelAttentionStatus.setText("关注");
                viewHolder.tvChannelAttentionStatus.setBackgroundResource(
                        AppResources.DrawableRes.bg_not_attention);
            }
        }

        // A prohibitComment value of 1 hides the comment entry; any other value shows it.
        if (model.getData().getProhibitComment() == 1) {
            viewHolder.rlShowContent.setVisibility(View.GONE);
        } else {
            viewHolder.rlShowContent.setVisibility(View.VISIBLE);
        }


        // A logged-out user is sent to the login page. Otherwise the click unfollows if isfollow
        // is 1 and follows if not, and saves the holder in vh so the callback can restyle this
        // card's button.
        viewHolder.tvChannelAttentionStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()) {
                    if (wemediaChannelServiceImpl == null) {
                        return;
                    }
                    if (model.getData().
                            getMediaInfo().
                            getIsfollow() == 1) {
                        wemediaChannelServiceImpl.unSubscribeChannel(
                                model.getData().getMediaInfo().getId());
                        vh = viewHolder;
                    } else {
                        wemediaChannelServiceImpl.subscribeChannel(
                                model.getData().getMediaInfo().getId());
                        vh = viewHolder;
                    }
                } else {
                    login();
                }
            }
        });
        // Read again on each bind so a later share uses the current model's value.
        share_formid = model.getShare_formid();
        viewHolder.llShareTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Builds the share payload from the model's share info, gid and share image. The
              // share window's collect toggle sends logged-out users to login, calls doCollect
              // when the status is 0 and doCancleCollect otherwise.
              final RefactorNewsItemModel item = (RefactorNewsItemModel) getData();
                ShareInfo shareInfo = new ShareInfo(item.getData().getShareInfo().getUrl(),
                        item.getGid(), item.getData().getShareInfo().getTitle(), item.getData().getShareInfo().getContent(),
                        item.getData().getShareInfo().getImgUrl(), item.getData().getShareImg(), 1);
                // The cast requires the view object's context to be an Activity; any other context
                // throws ClassCastException here.
                new ShareManager.ShareBuilder((Activity) getContext(), shareInfo).setCollectStatus(item.getData().getIsCollect(), collectStatus -> {
                    if (UserSession.isLoggedOut()) {
                        UrlOpener.openPage(getContext(), "settings", "login", null);
                    } else if (collectStatus == 0) {
                        doCollect(item.getGid());
                    } else {
                        doCancleCollect(item.getGid());
                    }
                }).setShowLike(false).setShowCollect(true).build().show();
            }
        });
        viewHolder.rlShowContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the article's gid, share data, collect and like flags, title, summary and
                // counts on the event bus for whatever subscribes to that event.
                QEventBus.getEventBus().post(new FeedEntities.Article(model.getGid(), model.getData().getShare(), model.getData().getIsCollect(), model.getData().getTitle(), model.getData().getSummary(), model.getData().getIsDing(), model.getData().getDing(), model.getData().getComments()));

            }
        });

        viewHolder.ivShowLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A like request is sent only when isDing is 0; otherwise an "already liked" toast
                // is shown and nothing is sent.
                if(model.getData().getIsDing()==0){
                   thumbUp(model.getGid());
                }else{
                    ToastUtil.show("已经赞过啦！");
                }


            }
        });

        viewHolder.ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chooses collect or cancel from the current flag; the success handlers flip the
                // flag, so the next click sends the other request.
                if (model.getData().getIsCollect() == 0) {
                    doCollect(model.getGid());
                } else {
                    doCancleCollect(model.getGid());
                }
            }
        });

        // No icon: the avatar is hidden and its click listeners are set to null so a recycled
        // holder keeps no old targets. The channel name is shown, and the sub fields fill the
        // title, summary and watch count. The play-time line set earlier is overwritten with a
        // count such as "300次播放".
        if (model.getData().getMediaInfo() == null || model.getData().getMediaInfo().getIcon() == null) {
            viewHolder.mUserImg.setImageUrl(null);
            viewHolder.mUserImg.setVisibility(View.GONE);
            viewHolder.mUserImg.setOnClickListener(null);
            viewHolder.tvChannelSource.setOnClickListener(null);
            viewHolder.tvChannelName.setVisibility(View.VISIBLE);

            viewHolder.tvChannelName.setText(model.getData().getTitle());
            viewHolder.tvChannelTitle.setText(model.getData().getSubtitle());
            viewHolder.tvChannelPlayTime.setText(model.getData().getSubwatches() + "次播放");
            viewHolder.tvWatchTimes.setText(model.getData().getSubwatches());
            viewHolder.tvSummary.setText(model.getData().getSubsummary());


        } else {
            viewHolder.mUserImg.setVisibility(View.VISIBLE);
            viewHolder.tvChannelName.setVisibility(View.GONE);
            // Glide loads the icon URL after GifUrlUtils.adaptGifUrl, with a cross-fade, a
            // placeholder and a circle crop.
            com.bumptech.glide.Glide.with(getContext())
                    .load(GifUrlUtils.adaptGifUrl(model.getData().getMediaInfo().getIcon()))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .apply(new com.bumptech.glide.request.RequestOptions().
                            placeholder(AppResources.DrawableRes.normal_news_author_img_bg).circleCrop()).into(viewHolder.mUserImg);
            // The avatar and the source text both log the same stats event and open the media
            // space page for this media id.
            viewHolder.mUserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QHStatAgent.onEvent(getContext(), "video_list_wm");
                    UrlOpener.open(getContext(), baseTimeNumUrl + "c_id=" + model.getData().getMediaInfo().getId());
                }
            });

            viewHolder.tvChannelSource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QHStatAgent.onEvent(getContext(), "video_list_wm");
                    UrlOpener.open(getContext(), baseTimeNumUrl + "c_id=" + model.getData().getMediaInfo().getId());
                }
            });
            // An empty title is cleared explicitly so a recycled holder does not keep the previous
            // item's title.
            if (!TextUtils.isEmpty(model.getData().getTitle())) {
                viewHolder.tvChannelTitle.setText(model.getData().getTitle());
            } else {
                viewHolder.tvChannelTitle.setText("");
            }
            viewHolder.tvWatchTimes.setText(model.getData().getWatches());
            viewHolder.tvSummary.setText(model.getData().getSummary());
        }

    }

    /**
     * All account callbacks are empty except onShareSuccess, which grants share points.
     */
    @Override
    public void onLoginSuccess(int type) {

    }

    @Override
    public void onLoginFailed(int type) {

    }

    @Override
    public void onBindSuccess(int type, ModelBase<User> user) {

    }

    @Override
    public void onBindFailed(int type) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onUnregisterAccount() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onShareSuccess(int type) {
        // Uses share_formid from the latest bind together with the gid and title fields of the
        // object.
        PointsToast.requestPoints(true, getContext(), "app_share_news", share_formid, this.gid, this.title, 16);
    }

    @Override
    public void onShareFailed(int type) {

    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void uninstalled(int type) {

    }

    /**
     * The request runs on the IO scheduler and its result is handled on the main thread, and null
     * responses are dropped. Errno 0 shows a success toast, sets isCollect to 1 and calls
     * notifyChanged so the rebind selects the icon. Any other errno shows a failure toast, and a
     * thrown error prints its trace and shows a network toast.
     */
    public void doCollect(String vid){//收藏

        ApiClientFactory.getApiOfType(7,
                ApiService.class)
                .collect(vid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Func1() {
                    @Override
                    public Object call(Object modelBase) {
                        return (null != modelBase);
                    }
                })
                .subscribe(new Action1() {
                    @Override
                    public void call(Object modelBase1) {
                        common.utils.model.ModelBase base = (common.utils.model.ModelBase) modelBase1;
                        if (base.getErrno() == 0) {
                            ToastUtil.show(AppResources.StringRes.collect_success);
                            model.getData().setIsCollect(1);
                            notifyChanged();
                        } else {
                            ToastUtil.show(AppResources.StringRes.collect_fail);
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        ((Throwable) throwable).printStackTrace();
                        ToastUtil.show(AppResources.StringRes.net_error);
                    }
                });
    }




    /**
     * Mirrors doCollect against the cancel endpoint; on errno 0 it sets isCollect to 0 and
     * rebinds, and on any other errno it shows a cancel-failed toast.
     */
    public void doCancleCollect(String vid){ //取消收藏
        ApiClientFactory.getApiOfType(7,
                ApiService.class)
                .cancelCollect(vid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Func1() {
                    @Override
                    public Object call(Object modelBase) {
                        return (null != modelBase);
                    }
                })
                .subscribe(new Action1() {
                    @Override
                    public void call(Object modelBase1) {
                        common.utils.model.ModelBase base = (common.utils.model.ModelBase) modelBase1;
                        if (base.getErrno() == 0) {
                            ToastUtil.show("已取消收藏");
                            model.getData().setIsCollect(0);
                            notifyChanged();
                        } else {
                            ToastUtil.show("取消收藏失败");
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        ((Throwable) throwable).printStackTrace();
                        ToastUtil.show(AppResources.StringRes.net_error);
                    }
                });
    }



    /**
     * Sends a like request on the IO scheduler and delivers its result on the main thread. An
     * error shows a like-failed toast, and a non-zero errno shows the server's errmsg.
     */
    public void thumbUp(String vid){

        ApiClientFactory.getApiOfType(7,
                ApiService.class)
                .thumbUp(vid).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new Subscriber<common.utils.model.ModelBase<PunchModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                ToastUtil.show("点赞失败！");
            }

            @Override
            public void onNext(common.utils.model.ModelBase<PunchModel> modelBase) {
                if (modelBase.getErrno() == 0) {
                    model.getData().setIsDing(1);

                    // The new count is the ding value plus one, with empty read as 0: "12" becomes
                    // "13" and empty becomes "1". It is stored on the model as a string before the
                    // rebind.
                    int dingb = (TextUtils.isEmpty(ding) ? 0 : Integer.parseInt(ding))+1;
                    String dingnb = String.valueOf(dingb);
                    model.getData().setDing(dingnb);
                    notifyChanged();
                } else {
                    ToastUtil.show(modelBase.getErrmsg());
                }
            }
        });
    }



    /**
     * True unless the session reports logged out.
     */
    private boolean isLogin() {
        boolean isLogin = true;
        if (UserSession.isLoggedOut()) {
            isLogin = false;
        }
        return isLogin;
    }


    /**
     * Opens the settings login page; the follow click sends logged-out users here.
     */
    private void login() {
        UrlOpener.openPage(getContext(), "settings", "login", null);
    }

    /**
     * Looks up each child view once by id in the constructor so binds only set values on them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvChannelTitle;
        GlideImageView mUserImg;
        TextView tvChannelSource;
        TextView tvChannelPlayTime;
        TextView tvSummary;
        ImageView ivExpandColl;
        TextView tvCommentNum;
        LinearLayout llShareTopic;
        RelativeLayout rlShowContent;
        ImageView ivShowLike;
        ImageView ivCollect;
        TextView tvLikeNum;
        TextView tvEditor;
        TextView tvWatchTimes;
        RelativeLayout rlContentDes;
        TextView tvChannelAttentionStatus;
        TextView tvChannelName;




        public ViewHolder(View itemView) {
            super(itemView);
            tvChannelTitle = (TextView) itemView.findViewById(AppResources.IdRes.tv_channel_title);
            mUserImg = (GlideImageView) itemView.findViewById(AppResources.IdRes.user_img);
            tvChannelSource = (TextView) itemView.findViewById(AppResources.IdRes.tv_channel_source);
            tvChannelPlayTime = (TextView) itemView.findViewById(AppResources.IdRes.tv_channel_play_time);
            tvSummary = (TextView) itemView.findViewById(AppResources.IdRes.tv_summary);
            ivExpandColl = (ImageView) itemView.findViewById(AppResources.IdRes.iv_expand_coll);
            tvCommentNum = (TextView) itemView.findViewById(AppResources.IdRes.tv_comment_num);
            llShareTopic = (LinearLayout) itemView.findViewById(AppResources.IdRes.ll_share_topic);
            rlShowContent = (RelativeLayout) itemView.findViewById(AppResources.IdRes.layout_show_cmt);
            ivShowLike = (ImageView) itemView.findViewById(AppResources.IdRes.iv_show_like);
            ivCollect = (ImageView) itemView.findViewById(AppResources.IdRes.iv_collect);
            tvLikeNum = (TextView) itemView.findViewById(AppResources.IdRes.tv_like_num);
            tvEditor = (TextView) itemView.findViewById(AppResources.IdRes.tv_editor);
            tvWatchTimes = (TextView) itemView.findViewById(AppResources.IdRes.tv_watch_times);
            rlContentDes = (RelativeLayout) itemView.findViewById(AppResources.IdRes.rl_content_des);
            tvChannelAttentionStatus = (TextView) itemView.findViewById(AppResources.IdRes.tv_channel_attention_status);
            tvChannelName = (TextView) itemView.findViewById(AppResources.IdRes.tv_channel_name);

        }
    }

    /**
     * Fires for any channel's subscribe result. The button changes only when the request
     * succeeded, a follow click is pending in vh, and cid equals this media id as a string, so id
     * 42 matches "42". It then sets isfollow to 1 and clears vh.
     */
    @Override
    public void onSubscribeComplete(String cid, boolean isSuccess) {
        if (isSuccess && vh != null
                && String.valueOf(model.getData().getMediaInfo().getId()).equals(cid)) {
            vh.tvChannelAttentionStatus.setText("已关注");
            vh.tvChannelAttentionStatus.setBackgroundResource(
                    AppResources.DrawableRes.bg_have_attention);
            model.getData().getMediaInfo().setIsfollow(1);
            vh = null;
        }
    }

    @Override
    public void onUnsubscribeComplete(String cid, boolean isSuccess) {
        // Same checks as the subscribe callback. On a match it restores the follow style, records
        // the channel as not followed, and clears vh.
        if (isSuccess && vh != null
                && String.valueOf(model.getData().getMediaInfo().getId()).equals(cid)) {
            vh.tvChannelAttentionStatus.setText("关注");
            vh.tvChannelAttentionStatus.setBackgroundResource(
                    AppResources.DrawableRes.bg_not_attention);
            // 2 marks a channel that is not followed
            model.getData().getMediaInfo().setIsfollow(2);
            vh = null;
        }
    }
}
