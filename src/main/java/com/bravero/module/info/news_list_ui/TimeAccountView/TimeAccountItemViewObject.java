/*
 * Shows one account cell with a circular cover, title, subtitle and a follow button. Fields come
 * from a RefactorNewsItemModel in the constructor, and only the first cover is used. Each bind
 * registers this object with the channel service as a subscribe listener, fills the views, sets
 * the button from the model's is_sub flag and logs a view event. A cell tap opens openUrl and logs
 * a click. A button tap by a logged-in user sends subscribe or unsubscribe and stores the holder
 * in vh; the matching completion callback restyles the button, updates is_sub and clears vh.
 */
package com.bravero.module.info.news_list_ui.TimeAccountView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;
import com.bravero.router.UrlOpener;
import com.bumptech.glide.request.RequestOptions;

import common.service_interface.IWemediaChannelService;
import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

public class TimeAccountItemViewObject extends ThemedViewObjectBase<TimeAccountItemViewObject.ViewHolder> implements IWemediaChannelService.SubscribeListener {

    /**
     * Holder awaiting a subscribe or unsubscribe reply; it is written on each button tap and
     * cleared only by a successful callback whose channel id matches.
     */
    ViewHolder vh;

    public String title;
    public String suTitle;
    public String coverImgUrl;
    public String openUrl;
    RefactorNewsItemModel model;

    public TimeAccountItemViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);

        // Other extraData leaves model and all display fields null; covers [a, b] give coverImgUrl
        // a, and a null or empty list leaves it null.
        if (extraData instanceof RefactorNewsItemModel) {
            model = (RefactorNewsItemModel) extraData;
            if (model.getData() != null) {
                title = model.getData().getTitle();
                suTitle = model.getData().getSubtitle();
                openUrl = model.getOpen_url();
                List<String> covers = model.getData().getCovers();
                if (covers != null && covers.size() > 0) {
                    coverImgUrl = covers.get(0);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_time_account;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        // The service is looked up on each bind; if it is null, the listener is not registered in
        // this bind and the button tap returns without sending a request.
        final IWemediaChannelService wemediaChannelServiceImpl = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (null != wemediaChannelServiceImpl) {
            wemediaChannelServiceImpl.registerSubscribeListener(this);
        }

        viewHolder.tvTimeTitle.setText(this.title);
        // The subtitle is shown only by this layout; a null suTitle leaves the view empty.
        viewHolder.tvTimeSubtitle.setText(this.suTitle);
        // The adapted cover URL loads with a placeholder, a cross-fade and a circle crop.
        com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(this.coverImgUrl)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().placeholder(ActivityUtil.getPlaceholder(getContext())).circleCrop()).into(viewHolder.ivTimeAccount);
        viewHolder.itemView.setOnClickListener(v -> onItemClick(this, v));

        /* 设置关注按钮状态 */
        getSubscribeStatus(viewHolder, model != null && model.getData() != null && Boolean.TRUE.equals(model.getData().getIs_sub()));
        // 关注按钮回调
        viewHolder.tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    if (null == wemediaChannelServiceImpl) {
                        return;
                    }
                    // Boolean.TRUE.equals treats a null is_sub as not subscribed, so such a tap
                    // subscribes. The flag itself changes only when a callback reports success, so
                    // repeated taps before a reply repeat the same request.
                    if (Boolean.TRUE.equals(model.getData().getIs_sub())) {
                        wemediaChannelServiceImpl.unSubscribeChannel(model.getData().getC_id());
                        vh = viewHolder;
                    } else {
                        wemediaChannelServiceImpl.subscribeChannel(model.getData().getC_id());
                        vh = viewHolder;
                    }
                } else {
                    login();
                }
            }
        });

        if (model != null) {
            // A view event is logged on every bind, including rebinds after scrolling.
            ActionLogger.logActionWithSlog("@view", model.getS_log());
        }
    }

    static void onItemClick(TimeAccountItemViewObject viewObject, View v) {
        UrlOpener.openUrl(viewObject.getContext(), viewObject.openUrl);
        if (viewObject.model != null) {
            ActionLogger.logActionWithSlog("@click", viewObject.model.getS_log());
        }
    }

    /**
     * 设置关注按钮状态
     *
     * @param isSubscribe true：已关注，false：未关注
     */
    private void getSubscribeStatus(ViewHolder viewHolder, Boolean isSubscribe) {
        // The followed state uses the bg_followed background with the btime_transparent_40percent
        // text colour; the not-followed state uses bg_follow with red text.
        if (isSubscribe) {
            // 已关注
            viewHolder.tvBtn.setText(AppResources.StringRes.followed);
            viewHolder.tvBtn.setBackgroundResource(AppResources.DrawableRes.bg_followed);
            viewHolder.tvBtn.setTextColor(getContext().getResources().getColor(AppResources.ColorRes.btime_transparent_40percent));
        } else {
            // 未关注
            viewHolder.tvBtn.setText(AppResources.StringRes.follow);
            viewHolder.tvBtn.setTextColor(getContext().getResources().getColor(AppResources.ColorRes.red));
            viewHolder.tvBtn.setBackgroundResource(AppResources.DrawableRes.bg_follow);
        }
    }

    private boolean isLogin() {
        return !UserSession.isLoggedOut();
    }

    private void login() {
        UrlOpener.openPage(getContext(), "settings", "login", null);
    }

    @Override
    public void onSubscribeComplete(String channelId, boolean success) {
        // The result is ignored unless a tap is pending and channelId matches this cell's channel.
        if (success && vh != null && String.valueOf(model.getData().getC_id()).equals(channelId)) {
            // Model and button switch to subscribed together, so the next tap sends an
            // unsubscribe.
            getSubscribeStatus(vh, true);
            model.getData().setIs_sub(true);
            vh = null;
        }
    }

    @Override
    public void onUnsubscribeComplete(String channelId, boolean success) {
        // String.valueOf turns the model's channel id into text before matching, so 42 becomes
        // "42"; a failed reply, or a reply for another channel, changes nothing.
        if (success && vh != null && String.valueOf(model.getData().getC_id()).equals(channelId)) {
            getSubscribeStatus(vh, false);
            model.getData().setIs_sub(false);
            vh = null;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        GlideImageView ivTimeAccount;
        TextView tvTimeTitle;
        TextView tvTimeSubtitle;
        TextView tvBtn;

        /**
         * The views are looked up once per inflated row and reused across binds.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivTimeAccount = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_time_account);
            tvTimeTitle = (TextView) itemView.findViewById(AppResources.IdRes.tv_time_title);
            tvTimeSubtitle = (TextView) itemView.findViewById(AppResources.IdRes.tv_time_subtitle);
            tvBtn = (TextView) itemView.findViewById(AppResources.IdRes.tv_btn);
        }
    }
}
