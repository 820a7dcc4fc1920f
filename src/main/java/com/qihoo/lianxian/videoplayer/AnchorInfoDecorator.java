/*
 * Overlay on the live video player that shows the anchor's avatar, name, fan count, viewer and
 * like counts and a subscribe button. initView binds the views, registers with the event bus and
 * the live chat manager for liveId, and then requests the room's LivingInfo. The response fills
 * the views and caches livingInfo and channel, which later clicks and events read and update. Chat
 * callbacks update the counters, and bus events sync the subscribe state, the title and the lock
 * state. onDestroyView undoes the bindings and registrations, so callbacks that arrive afterwards
 * must check for null views.
 */
package com.qihoo.lianxian.videoplayer;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.IdConverter;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.user.PhoneLoginActivity;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.TopicEventHolder.TopicEvent.CloseLiveEvent;
import com.qihoo.lianxian.eventbus.TopicEventHolder.TopicEvent.LiveLockEvent;
import com.qihoo.lianxian.eventbus.TopicEventHolder.TopicEvent.SubscribeChangedEvent;
import com.qihoo.lianxian.eventbus.TopicEventHolder.TopicEvent.TitleChangedEvent;
import com.qihoo.lianxian.manager.AuthTypeManager;
import com.qihoo.lianxian.manager.livechat.LiveChatListener;
import com.qihoo.lianxian.manager.livechat.LiveChatManager;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.live.Chat;
import com.qihoo.lianxian.model.live.ChatUser;
import com.qihoo.lianxian.model.live.LivingInfo;
import com.qihoo.lianxian.model.live.SubtitleItem;
import com.qihoo.lianxian.model.user.WeMediaChannel;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.ActivityUtils;
import com.qihoo.lianxian.utils.Statistics.Analytics;
import com.qihoo.lianxian.utils.dialog.DialogUtils;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.transform.BorderedCircleTransformation;

import f.Subscriber;
import f.a.b.AndroidSchedulers;
import f.h.Schedulers;

import java.util.List;

public class AnchorInfoDecorator extends ViewDecorator implements View.OnClickListener,
        LiveChatListener {
    @Bind(R.id.xu)
    ImageView close_live;
    @Bind(R.id.hu)
    GlideImageView imageView;
    @Bind(R.id.hb)
    Button subscribe_btn;
    @Bind(R.id.h8)
    TextView user_name;
    @Bind(R.id.xx)
    TextView subscribe_num;
    @Bind(R.id.xz)
    TextView watch_num;
    @Bind(R.id.y0)
    TextView like_num;
    @Bind(R.id.xv)
    ImageView report_auth;
    @Bind(R.id.tf)
    View mainview;
    @Bind(R.id.ud)
    View user_area;
    @Bind(R.id.xy)
    View sub_area;
    @Bind(R.id.y1)
    TextView title_text;
    /**
     * Both stay null until the LivingInfo request succeeds, so clicks on the profile views or the
     * subscribe button do nothing before then.
     */
    WeMediaChannel channel;
    LivingInfo livingInfo;
    private String liveId;
    private ViewDecorator.DecoratorRole role;

    /**
     * liveId keys both the LivingInfo request and the chat registration, and role decides whether
     * the subscribe button and title are offered (VIEWER) or hidden.
     */
    public AnchorInfoDecorator(String liveId, ViewDecorator.DecoratorRole role) {
        this.liveId = liveId;
        this.role = role;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gt;
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public void initView(ViewGroup rootLayout) {
        super.initView(rootLayout);
        // Binding must come first, because every later line in this method uses the bound fields.
        ButterKnife.bind(this, rootLayout);
        QEventBus.getEventBus().register(this);
        LiveChatManager.register(liveId, this);
        // These placeholders show until the first room info, like or join callback replaces them,
        // keeping the " | " separator on the like count.
        like_num.setText(" | 0");
        watch_num.setText("0");
        close_live.setOnClickListener(this);
        imageView.setOnClickListener(this);
        user_name.setOnClickListener(this);
        subscribe_num.setOnClickListener(this);
        if (role == ViewDecorator.DecoratorRole.VIEWER) {
            subscribe_btn.setOnClickListener(this);
            subscribe_btn.setVisibility(View.VISIBLE);
            title_text.setVisibility(View.VISIBLE);
        } else {
            subscribe_btn.setVisibility(View.GONE);
            title_text.setVisibility(View.GONE);
        }
        loadAnchorInfo(liveId);
        // The flags keep the status and navigation bars hidden while the overlay is shown; sticky
        // immersive mode lets them reappear only briefly after a swipe.
        ActivityUtils.getActivity(getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void loadAnchorInfo(String liveId) {
        // isViewReady is handed each response and hideUserArea each failure, so a reply that
        // arrives after unbind is not applied to null views.
        ApiClient.getInstance()
                .getLivingInfo(liveId)
                .b(Schedulers.d())
                .a(AndroidSchedulers.a())
                .b(this::isViewReady)
                .a(this::hideUserArea)
                .b(new Subscriber<ModelBase<LivingInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The null check covers an error that is delivered after onDestroyView has
                        // unbound the views.
                        if (user_area != null) {
                            user_area.setVisibility(View.GONE);
                            sub_area.setVisibility(View.GONE);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ModelBase<LivingInfo> base) {
                        if (base != null && base.getErrno().intValue() == 0 && base.getData() != null) {
                            LivingInfo livingInfo = base.getData();
                            AnchorInfoDecorator.this.livingInfo = livingInfo;
                            WeMediaChannel channel = livingInfo.getMedia();
                            if (null != channel) {
                                user_name.setText(channel.getName());
                                // With no fan count, 0 is formatted into the R.string.ca template
                                // instead, so the label is never left blank.
                                if (TextUtils.isEmpty(channel.getFans())) {
                                    subscribe_num.setText(subscribe_num.getContext().getString(R.string.ca, String.valueOf(0)));
                                } else {
                                    subscribe_num.setText(subscribe_num.getContext().getString(R.string.ca, channel.getFans()));
                                }
                                // The avatar is drawn as a circle with a 1 dp border in
                                // R.color.ai, using the request builder passed to the callback.
                                imageView.loadImageWithCallback(channel.getIcon(), (request, view) -> request.a(ActivityUtils.with(getContext())).a(new BorderedCircleTransformation(imageView.getContext(), imageView.getResources().getColor(R.color.ai),
                                        DensityUtils.dpToPx(1.0f))).a(view));
                                // A subscribed viewer gets the "subscribed" styling but the button
                                // is hidden; only an unsubscribed viewer sees the button.
                                if (channel.getIs_sub()) {
                                    subscribe_btn.setText(R.string.b5);
                                    subscribe_btn.setBackgroundResource(R.drawable.dl);
                                    subscribe_btn.setTextColor(getContext().getResources().getColor(R.color.ae));
                                    subscribe_btn.setVisibility(View.GONE);
                                } else {
                                    subscribe_btn.setText(R.string.b7);
                                    subscribe_btn.setBackgroundResource(R.drawable.dk);
                                    subscribe_btn.setTextColor(getContext().getResources().getColor(R.color.cm));
                                    subscribe_btn.setVisibility(View.VISIBLE);
                                }
                                AnchorInfoDecorator.this.channel = livingInfo.getMedia();
                                title_text.setText("" + livingInfo.getTitle());
                                AuthTypeManager.getInstance().setAuthType(report_auth, channel.getAuth_type().intValue());
                                user_area.invalidate();
                            }
                        } else {
                            // A nonzero errno or missing data hides the anchor info block rather
                            // than leaving empty views.
                            user_area.setVisibility(View.GONE);
                        }
                    }
                });
    }

    // Results are only delivered while the views are still bound.
    private Boolean isViewReady(ModelBase base) {
        return watch_num != null;
    }

    /**
     * Receives the failure from the request chain and hides the same two areas that the
     * subscriber's onError hides.
     */
    final void hideUserArea(Throwable e) {
        if (user_area == null) {
            return;
        }
        user_area.setVisibility(View.GONE);
        sub_area.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the view fields before the unregistrations, which is what the null checks
        // in the async result handlers rely on.
        ButterKnife.unbind(this);
        QEventBus.getEventBus().unregister(this);
        LiveChatManager.unregister(liveId, this);
        super.onDestroyView();
    }

    private void gotoLogin() {
        PhoneLoginActivity.start(this.getContext());
    }

    private boolean isNotLoggedIn() {
        return !UserManager.isLoggedIn();
    }

    /**
     * The result and error handlers run on the thread given by AndroidSchedulers.a(), because they
     * touch views. A user who is not logged in gets a login prompt instead of any request.
     */
    private void changeSubscribe(int channelId, boolean isSubscribe) {
        if (!isNotLoggedIn()) {
            if (isSubscribe) {
                ApiClient.getInstance().subscribe(channelId, 1)
                        .b(Schedulers.d())
                        .a(AndroidSchedulers.a())
                        .a(this::onSubscribeResult, AnchorInfoDecorator::onSubscribeError);
            } else {
                ApiClient.getInstance().unsubscribe(channelId, 1)
                        .b(Schedulers.d())
                        .a(AndroidSchedulers.a())
                        .a(this::onUnsubscribeResult, AnchorInfoDecorator::onUnsubscribeError);
            }
        } else {
            DialogUtils.showConfirmDialog(this.getContext(), "登录以后关注", "去登录", this::onLoginConfirmed, "取消", DialogInterface::dismiss);
        }
    }

    /**
     * Returns early if the views were unbound while the request was in flight. On errno 0 it flips
     * the cached channel, restyles and hides the button, and posts SubscribeChangedEvent so other
     * listeners, including this class's own handler, sync up.
     */
    private void onSubscribeResult(ModelBase success) {
        if (subscribe_btn == null) {
            return;
        }
        if (success.getErrno().intValue() == 0) {
            ToastUtils.show("关注成功!");
            this.channel.setIs_sub(true);
            subscribe_btn.setText(R.string.b5);
            subscribe_btn.setBackgroundResource(R.drawable.dl);
            subscribe_btn.setTextColor(getContext().getResources().getColor(R.color.ae));
            QEventBus.getEventBus().post(new SubscribeChangedEvent(true));
            Analytics.trackEvent(getContext(), "Click_LiveFull_Subscribe");
            subscribe_btn.setVisibility(View.GONE);
        } else {
            // Shows the server's errmsg when there is one and the generic failure text otherwise;
            // the button stays visible so the user can retry.
            ToastUtils.show(TextUtils.isEmpty(success.getErrmsg()) ? "关注失败" : success.getErrmsg());
            subscribe_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static because it touches no views; it only reports the failure.
     */
    static void onSubscribeError(Throwable e) {
        ToastUtils.show("关注失败");
        e.printStackTrace();
    }

    /**
     * Mirrors onSubscribeResult, except that success leaves the button visible so the user can
     * subscribe again.
     */
    private void onUnsubscribeResult(ModelBase success) {
        if (subscribe_btn == null) {
            return;
        }
        if (success.getErrno().intValue() == 0) {
            ToastUtils.show("取消关注成功!");
            this.channel.setIs_sub(false);
            subscribe_btn.setText(R.string.b7);
            QEventBus.getEventBus().post(new SubscribeChangedEvent(false));
            subscribe_btn.setBackgroundResource(R.drawable.dk);
            subscribe_btn.setTextColor(getContext().getResources().getColor(R.color.cm));
            subscribe_btn.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(TextUtils.isEmpty(success.getErrmsg()) ? "取消关注失败" : success.getErrmsg());
            subscribe_btn.setVisibility(View.VISIBLE);
        }
    }

    private static void onUnsubscribeError(Throwable e) {
        ToastUtils.show("取消关注失败");
        e.printStackTrace();
    }

    /**
     * Closes the confirm dialog before opening the phone login screen.
     */
    private void onLoginConfirmed(DialogInterface dialog) {
        dialog.dismiss();
        gotoLogin();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The avatar, name and fan count all open the profile dialog, but only once LivingInfo
            // has loaded.
            case R.id.hu:
            case R.id.h8:
            case R.id.xx:
                if (livingInfo != null) {
                    new AnchorProfileDialog(this.getContext(), livingInfo, role, liveId).show();
                }
                break;
            case R.id.hb:
                if (channel != null) {
                    // The cached is_sub flag picks the direction. For example, is_sub false sends
                    // a subscribe request for the converted channel id, and success then sets it
                    // to true.
                    if (channel.getIs_sub()) {
                        changeSubscribe(IdConverter.toChannelId(channel.getC_id()), false);
                    } else {
                        changeSubscribe(IdConverter.toChannelId(channel.getC_id()), true);
                    }
                }
                break;
            case R.id.xu:
                // The anchor's close button asks the stream owner, via the bus, to end the
                // broadcast; a viewer just leaves the player.
                if (role == ViewDecorator.DecoratorRole.ANCHOR) {
                    QEventBus.getEventBus().post(new CloseLiveEvent());
                } else {
                    VideoPlayerView.exit();
                }
                break;
        }
    }

    /**
     * Updates only the cached LivingInfo title and ignores empty titles; title_text is not changed
     * here.
     */
    public void onEventMainThread(TitleChangedEvent event) {
        if (event != null && !TextUtils.isEmpty(event.title)) {
            if (livingInfo != null) {
                livingInfo.setTitle(event.title);
            }
        }
    }

    /**
     * Also runs after this instance's own subscribe result, which reapplies the same state. It
     * keeps livingInfo's media flag in step, and when subscribed it hides the button just as the
     * load path does.
     */
    public void onEventMainThread(SubscribeChangedEvent event) {
        if (null != event && null != subscribe_btn) {
            if (event.subscribed) {
                subscribe_btn.setText("已关注");
                subscribe_btn.setBackgroundResource(R.drawable.dl);
                subscribe_btn.setTextColor(getContext().getResources().getColor(R.color.ae));
                if (null != livingInfo && null != livingInfo.getMedia()) {
                    livingInfo.getMedia().setIs_sub(true);
                }
                subscribe_btn.setVisibility(View.GONE);
            } else {
                subscribe_btn.setText("+关注");
                subscribe_btn.setVisibility(View.VISIBLE);
                subscribe_btn.setBackgroundResource(R.drawable.dk);
                subscribe_btn.setTextColor(getContext().getResources().getColor(R.color.cm));
                if (null != livingInfo && null != livingInfo.getMedia()) {
                    livingInfo.getMedia().setIs_sub(false);
                }
            }
        }
    }

    /**
     * Locking hides every overlay part. Unlocking restores the title only for VIEWER, matching
     * what initView shows for each role.
     */
    public void onEventMainThread(LiveLockEvent event) {
        if (null == event) {
            return;
        }
        if (event.locked) {
            user_area.setVisibility(View.GONE);
            sub_area.setVisibility(View.GONE);
            title_text.setVisibility(View.GONE);
            close_live.setVisibility(View.GONE);
        } else {
            user_area.setVisibility(View.VISIBLE);
            sub_area.setVisibility(View.VISIBLE);
            if (role == ViewDecorator.DecoratorRole.VIEWER) {
                title_text.setVisibility(View.VISIBLE);
            }
            close_live.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLivingInfo(LivingInfo livingInfo) {

    }

    @Override
    public void onLogin(String enter, String detail) {

    }

    @Override
    public void onChat(Chat chat) {

    }

    @Override
    public void onLikeReceived(String userCount, int likeCount, ChatUser user) {
        // The like label shows the userCount argument, not likeCount. For example, "12" becomes "
        // | 12", and an empty string leaves the previous value.
        if (!TextUtils.isEmpty(userCount)) {
            like_num.setVisibility(View.VISIBLE);
            like_num.setText(" | " + userCount);
        }
    }

    @Override
    public void onUserJoin(String totalUserCount, ChatUser user) {
        if (!TextUtils.isEmpty(totalUserCount)) {
            watch_num.setVisibility(View.VISIBLE);
            watch_num.setText(String.valueOf(totalUserCount));
        }
    }

    /**
     * Join and leave both carry the new total, so the same display update applies to both.
     */
    @Override
    public void onUserLeave(String totalUserCount, ChatUser user) {
        onUserJoin(totalUserCount, user);
    }

    @Override
    public void onLikeCounts(List<Integer> likeCounts) {

    }

    @Override
    public void onSubtitle(SubtitleItem subtitle) {

    }

    @Override
    public void onFansCountChanged(String fans) {
        // The R.string.ca template is filled with the new count; an empty value keeps the current
        // label.
        if (!TextUtils.isEmpty(fans)) {
            subscribe_num.setText(subscribe_num.getContext().getString(R.string.ca, fans));
        }
    }

    @Override
    public void onRoomInfo(String allUserCount, String likeCount, List<ChatUser> newUsers) {
        if (!TextUtils.isEmpty(allUserCount)) {
            watch_num.setVisibility(View.VISIBLE);
            watch_num.setText("" + allUserCount);
        }
        if (!TextUtils.isEmpty(likeCount)) {
            like_num.setVisibility(View.VISIBLE);
            like_num.setText(" | " + likeCount);
        }
    }
}
