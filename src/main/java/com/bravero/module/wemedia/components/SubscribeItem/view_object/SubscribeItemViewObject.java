/*
 * Binds one followable channel row: its name, description, counts, a round bordered avatar, an
 * identity badge and a follow or unfollow button. The fields come from SubscribeItemBinder through
 * the base class. Because setData re-runs that binder, code that changes the model calls setData
 * and then notifyChanged to redraw. Tapping the row opens the channel's URL. Tapping the button
 * checks login and calls the channel service. On success it updates the model's follower count and
 * follow flag, rebinds the row and posts a DismissEvent on the event bus.
 */
package com.bravero.module.wemedia.components.SubscribeItem.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.CountFormatter;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.router.UrlOpener;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.components.SubscribeItem.factory.SubscribeItemBinder;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IWemediaAuthorityService;
import common.service_interface.IWemediaChannelService;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.transform.BorderTransformation;

import java.util.Locale;

public class SubscribeItemViewObject extends SubscribeItemViewObjectBase<SubscribeItemViewObject.ViewHolder> {

    public SubscribeItemViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    /** New data (a follow or unfollow) also refreshes the row's fields, so the next bind shows it. */
    @Override
    public void setData(Object data) {
        super.setData(data);
        SubscribeItemBinder.bindData((RefactorNewsItemModel) data, this);
    }

    @Override
    public int getLayoutId() {
        return WemediaResources.LayoutRes.wemedia_channel_list_item_for_subscribe;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.channelName_.setText(channelName);
        // An empty or null description is replaced by the hint string and written back to the
        // field. It stays until setData copies the model's summary in again.
        if (TextUtils.isEmpty(channelDescribe)) {
            channelDescribe = getContext().getString(WemediaResources.StringRes.null_signature_hint);
        }
        holder.channelDescribe.setText(channelDescribe);
        holder.articleCount_.setText(String.format(Locale.getDefault(), "%d篇文章", this.articleCount));
        // A zero count hides its text view. A non-zero count goes through CountFormatter before
        // its suffix is added.
        holder.txt_count.setVisibility(this.news_num == 0 ? View.GONE : View.VISIBLE);
        holder.txt_count.setText(TextUtils.concat(CountFormatter.format(news_num), "稿件"));
        holder.readerCount_.setVisibility(this.sub_num == 0 ? View.GONE : View.VISIBLE);
        holder.readerCount_.setText(TextUtils.concat(CountFormatter.format(sub_num), "粉丝"));
        // Loads the avatar with a cross-fade after GifUrlUtils adapts its URL. The image is sized
        // to the screen width, cropped to a circle and given a 0.5 dp border in colour 0xFFEEEEEE.
        com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(channelIcon)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(new com.bumptech.glide.request.RequestOptions()
                .override(ActivityUtil.getScreenWidth(getContext())).circleCrop().transform(new BorderTransformation(0xFFEEEEEE, DensityUtils.dpToPx(0.5f)))).into(holder.channelIcon_);
        // isSub is a Boolean unboxed here and in the branch below, so bindData must have set it
        // before the bind.
        getSubscribeStatus(holder,isSub);

        holder.clickable_.setOnClickListener(view -> {
            UrlOpener.openUrl(getContext(), this.open_url);
        });
        // The handler is chosen from isSub at bind time. After a successful change, notifyChanged
        // rebinds the row and swaps it.
        if(isSub){
             holder.subscribe_click.setOnClickListener(view -> unSubscribe());
        }else{
             holder.subscribe_click.setOnClickListener(view -> subscribe());
        }
        // A value of 1 fires a stats event on every bind and lets the authority service draw the
        // badge for usertype. Any other value hides the badge.
        if (Identify_status == 1) {//认证
            QHStatAgent.onEvent(holder.auth_icon.getContext(), "subject_vip");
            IWemediaAuthorityService wemediaAuthorityService = UrlOpener.getService("wemedia", "auth", IWemediaAuthorityService.class);
            wemediaAuthorityService.showIdentifyIcon(holder.auth_icon, this.usertype);
        } else {
            holder.auth_icon.setVisibility(View.GONE);
        }
    }

    private void getSubscribeStatus(ViewHolder holder, Boolean isSub) {
        if (isSub) {
            holder.subscribe_.setText(WemediaResources.StringRes.followed);
            holder.subscribe_.setBackgroundResource(WemediaResources.DrawableRes.bg_followed);
            holder.subscribe_.setTextColor(getContext().getResources().getColor(WemediaResources.ColorRes.btime_transparent_40percent));
        } else {
            holder.subscribe_.setText(WemediaResources.StringRes.follow);
            holder.subscribe_.setTextColor(getContext().getResources().getColor(WemediaResources.ColorRes.red));
            holder.subscribe_.setBackgroundResource(WemediaResources.DrawableRes.bg_follow);
        }
    }

    /**
     * A user counts as logged in whenever the session does not report logged out.
     */
    private static boolean isLogin() {

        return !UserSession.isLoggedOut();
    }

    private static void login(Context context) {
        UrlOpener.openPage(context, "settings", "login", null);
    }

    /**
     * The isSub guard makes a tap on a stale handler do nothing. When logged out, it only opens
     * the login page and does not subscribe. On a true result the model's count rises by one
     * (sub_num 9 becomes 10) and is_sub becomes true. setData then copies these into the fields,
     * and notifyChanged redraws the row. A false result changes nothing, and an error is only
     * printed.
     */
    private void subscribe() {
        QHStatAgent.onEvent(getContext(), "follow_followicon_click");
        common.utils.utils.logbackup.ActionLogger.logAction("follow_followicon_click");
        if (!isSub) {
            if (!isLogin()) {
                login(getContext());
            } else {
                UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class).subscribeChannel(cid)
                        .subscribe(it -> {
                            if (it) {

                                RefactorNewsItemModel mRefactorNewsItemModel = (RefactorNewsItemModel) getData();
                                RefactorNewsItemModel.NewsItemInfoModel model = mRefactorNewsItemModel.getData();

                                model.setSub_num(model.getSub_num() + 1);
                                model.setIs_sub(true);

                                setData(mRefactorNewsItemModel);

                                notifyChanged();

                                QEventBus.getEventBus().post(new UserEventMessages.DismissEvent());
                            }
                        }, throwable -> throwable.printStackTrace());
            }
        }
    }

    /**
     * Works like subscribe, with the same guard and login check. On success the count drops by one
     * (10 becomes 9) and is_sub becomes false, then the same setData, notifyChanged and
     * DismissEvent steps run.
     */
    private void unSubscribe() {
        QHStatAgent.onEvent(getContext(), "follow_cancelfollowicon_click");
        ActionLogger.logAction("follow_cancelfollowicon_click");
        if (isSub) {
            if (!isLogin()) {
                login(getContext());
            } else {
                UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class).unSubscribeChannel(cid)
                        .subscribe(it -> {
                            if (it) {
                                RefactorNewsItemModel mRefactorNewsItemModel = (RefactorNewsItemModel) getData();
                                RefactorNewsItemModel.NewsItemInfoModel model = mRefactorNewsItemModel.getData();

                                model.setSub_num(model.getSub_num() - 1);
                                model.setIs_sub(false);

                                setData(mRefactorNewsItemModel);

                                notifyChanged();

                                QEventBus.getEventBus().post(new UserEventMessages.DismissEvent());
                            }
                        }, throwable -> throwable.printStackTrace());
            }
        }
    }


    /**
     * Holds the row's child views, found once per inflated item by resource ID.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        GlideImageView channelIcon_;
        TextView channelName_;
        TextView articleCount_;
        TextView readerCount_;
        TextView subscribe_;
        TextView txt_count;
        View clickable_;
        TextView channelDescribe;
        View subscribe_click;
        ImageView auth_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            channelIcon_ = itemView.findViewById(WemediaResources.IdRes.channel_icon);
            channelName_ = itemView.findViewById(WemediaResources.IdRes.channel_name);
            articleCount_ = itemView.findViewById(WemediaResources.IdRes.article_count);
            readerCount_ = itemView.findViewById(WemediaResources.IdRes.reader_count);
            txt_count = itemView.findViewById(WemediaResources.IdRes.txt_count);
            subscribe_ = itemView.findViewById(WemediaResources.IdRes.subscribe);
            clickable_ = itemView.findViewById(WemediaResources.IdRes.clickable);
            channelDescribe = itemView.findViewById(WemediaResources.IdRes.channel_describe);
            subscribe_click = itemView.findViewById(WemediaResources.IdRes.subscribe_click);
            auth_icon = (ImageView) itemView.findViewById(WemediaResources.IdRes.auth_icon);
        }
    }
}
