package com.bravero.module.wemedia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ActivityUtils;
import com.bravero.base_utilities.NetworkUtils;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.router.Router;
import com.bravero.module.wemedia.R;
import com.bravero.module.wemedia.activity.MyAttendEventActivity;
import com.bravero.module.wemedia.activity.MyFansActivity;
import com.bravero.module.wemedia.activity.MyFollowActivity;
import com.bravero.module.wemedia.activity.MyManuscriptsActivity;
import com.bravero.module.wemedia.activity.MyMessageActivity;
import com.bravero.module.wemedia.activity.MyPlayHistoryActivity;
import com.bravero.module.wemedia.activity.MyCommentActivity;
import com.bravero.module.wemedia.activity.MyCollectionActivity;
import com.bravero.module.wemedia.wemedia_material.MyMaterialActivity;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IWemediaAuthorityService;
import common.service_interface.IWemediaChannelService;
import common.service_interface.IWemediaMessageService;
import common.utils.CommonWebViewActivity;
import common.utils.hongbao.HongbaoManager;
import common.utils.config.BaseFragment;
import common.utils.cache.AppConfigStore;
import common.utils.activity.barcode.BarcodeScanActivity;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.events.EventMessages;
import common.utils.model.user.WeMediaChannel;
import common.utils.utils.CommonUtils;
import common.utils.utils.dialog.DialogHelper;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.page.PageName;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.transform.RoundedTransform;
import common.utils.widget.base.BaseActivity;

/**
 * The "mine" tab. It shows either a login button or the user's channel panel, and it refreshes
 * that panel on login, on channel and user change events, and when the tab becomes visible.
 */
@PageName(value = "我的")
@RouterExport
public class WemediaMainFragment extends BaseFragment implements View.OnClickListener, AccountManager.AccountListener {
    private GlideImageView columnIcon;
    private GlideImageView columnBgPanel;
    private Toolbar pinToolbar;
    private TextView tvFansCount;
    private ImageView ivAuthIcon;
    private View loadingLayout;
    private View btnLogin;
    private View layoutUserPanel;
    private ImageView ivMsgRedPot;
    private View layoutAuthArea;
    private View layoutCommArea;
    private View layoutGift;
    private View dividerMyGift;
    private TextView tvUserName;
    private boolean isFirstLoad = true;
    private String giftUrl;
    private final rx.subscriptions.CompositeSubscription channelSubscriptions = new rx.subscriptions.CompositeSubscription();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These registrations are paired with the unregister calls in onDestroyView. Both happen
        // once per view, so a recreated view registers again.
        QEventBus.getEventBus().register(this);
        AccountManager.addListener(this);

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_user, null);
        columnIcon = (GlideImageView) rootView.findViewById(R.id.column_icon);
        columnBgPanel = (GlideImageView) rootView.findViewById(R.id.column_bg_image);
        pinToolbar = (Toolbar) rootView.findViewById(R.id.pin_toolbar);
        tvFansCount = (TextView) rootView.findViewById(R.id.tv_fans_count);
        ivAuthIcon = (ImageView) rootView.findViewById(R.id.iv_auth_icon);
        loadingLayout = rootView.findViewById(R.id.loading_layout);
        btnLogin = rootView.findViewById(R.id.btn_login);
        layoutUserPanel = rootView.findViewById(R.id.layout_user_panel);
        ivMsgRedPot = (ImageView) rootView.findViewById(R.id.iv_msg_red_pot);
        layoutAuthArea = rootView.findViewById(R.id.layout_auth_area);
        layoutCommArea = rootView.findViewById(R.id.layout_comm_area);
        layoutGift = rootView.findViewById(R.id.layout_my_gift);
        dividerMyGift = rootView.findViewById(R.id.divider_my_gift);
        tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);

        rootView.findViewById(R.id.iv_scan_code).setOnClickListener(this);
        rootView.findViewById(R.id.tv_fans_count).setOnClickListener(this);
        rootView.findViewById(R.id.column_icon).setOnClickListener(this);
        rootView.findViewById(R.id.tv_user_name).setOnClickListener(this);
        rootView.findViewById(R.id.ll_my_manuscript).setOnClickListener(this);
        rootView.findViewById(R.id.ll_my_material).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_attend_event).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_live).setOnClickListener(this);
        rootView.findViewById(R.id.layout_play_history).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_attention).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_collection).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_comment).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_msg).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_settings).setOnClickListener(this);
        rootView.findViewById(R.id.btn_login).setOnClickListener(this);
        rootView.findViewById(R.id.layout_my_gift).setOnClickListener(this);

        // The gift entry stays hidden until the Hongbao listener reports that it is on.
        layoutGift.setVisibility(View.GONE);
        dividerMyGift.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unlogged stat fires on every view creation while logged out, and again on each
        // logout.
        if (!isLogin()) {
            QHStatAgent.onEvent(getContext(), "zpd_tab_unlogin");
        }

        updateWeMediaChannel();
        initHongbaoView();
    }

    private void updateWeMediaChannel() {
        if (!isLogin()) {
            btnLogin.setVisibility(View.VISIBLE);
            layoutUserPanel.setVisibility(View.GONE);
        } else {
            btnLogin.setVisibility(View.GONE);
            layoutUserPanel.setVisibility(View.VISIBLE);
            // The loading overlay appears only until the first non-null channel arrives. A null
            // result leaves isFirstLoad true, so the overlay shows again on the next refresh.
            if (isFirstLoad) {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            Router.getService("wemedia", "message", IWemediaMessageService.class)
                    .getNewMessageCount()
                    .subscribe((count) -> {
                        // Only a positive count shows the red dot. Zero or a negative count hides
                        // it.
                        if (count > 0) {
                            ivMsgRedPot.setVisibility(View.VISIBLE);
                        } else {
                            ivMsgRedPot.setVisibility(View.GONE);
                        }
                    }, Throwable::printStackTrace);

            channelSubscriptions.add(Router.getService("wemedia", "channel", IWemediaChannelService.class)
                    .getWemediaChannel(UserSession.getCurrentUser().getReal_uid(), true)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((result) -> {
                        // On a null result the name, fans count and auth area keep their previous
                        // values.
                        if (result != null) {
                            final WeMediaChannel channel = (WeMediaChannel) result;
                            tvUserName.setText(channel.getName());
                            tvFansCount.setText(getString(R.string.fans_count, NumberUtils.formatCount(channel.getFans())));
                            columnIcon.loadImage(channel.getIcon(), new com.bumptech.glide.request.RequestOptions()
                                    .placeholder(CommonUtils.getPlaceholder(getContext()))
                                    .transform(new RoundedTransform(getContext()))
                                    .dontAnimate());

                            bindAuthStatus(channel);
                            loadingLayout.setVisibility(View.GONE);
                            isFirstLoad = false;
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        loadingLayout.setVisibility(View.GONE);
                    }, () -> {
                        // Completion also hides the overlay, so a stream that ends without
                        // delivering a channel does not leave it on screen.
                        loadingLayout.setVisibility(View.GONE);
                    }));
        }
    }

    private void bindAuthStatus(WeMediaChannel user) {
        // The auth icon starts hidden on every bind. Only status 1 asks the auth service to show
        // it.
        ivAuthIcon.setVisibility(View.GONE);
        int status = 0;
        try {
            // This throws on null or non-numeric text. In that case status stays 0 and is handled
            // like "not identified".
            status = Integer.valueOf(user.getIdentify_status());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int type = 0;
        try {
            type = Integer.valueOf(user.getAuth_type());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Status 0, 3, 2 and anything unknown hide the auth area and fans count. Only 1 shows
        // them. Status 2 also drops the toolbar's navigation click listener.
        switch (status) {
            case 0:
            case 3:
                layoutAuthArea.setVisibility(View.GONE);
                tvFansCount.setVisibility(View.GONE);
                break;
            case 1:
                layoutAuthArea.setVisibility(View.VISIBLE);
                tvFansCount.setVisibility(View.VISIBLE);
                Router.getService("wemedia", "auth", IWemediaAuthorityService.class)
                        .showIdentifyIcon(ivAuthIcon, type);
                break;
            case 2:
                layoutAuthArea.setVisibility(View.GONE);
                tvFansCount.setVisibility(View.GONE);
                pinToolbar.setNavigationOnClickListener(null);
                break;
            default:
                layoutAuthArea.setVisibility(View.GONE);
                tvFansCount.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onLoginSuccess(int type) {
        QHStatAgent.onEvent(getContext(), "mine_landed");
        updateWeMediaChannel();
    }

    @Override
    public void onLoginFailed(int type) {
    }

    @Override
    public void onBindSuccess(int type, com.bravero.account.user.ModelBase<com.bravero.account.user.User> result) {
    }

    @Override
    public void onBindFailed(int type) {
    }

    @Override
    public void onLogout() {
        QHStatAgent.onEvent(getContext(), "zpd_tab_unlogin");
        // Logout shows the same state as the logged-out branch of updateWeMediaChannel. It also
        // hides the auth area and clears the name, so the previous user's name does not carry over
        // to the next login.
        btnLogin.setVisibility(View.VISIBLE);
        layoutUserPanel.setVisibility(View.GONE);
        layoutAuthArea.setVisibility(View.GONE);
        tvUserName.setText("");
    }

    @Override
    public void onLoginCancel() {
    }

    @Override
    public void onShareSuccess(int type) {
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

    @Override
    public void onUnregisterAccount() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, account and bus callbacks stop. They would otherwise touch views of a
        // destroyed layout.
        QEventBus.getEventBus().unregister(this);
        AccountManager.removeListener(this);
        channelSubscriptions.clear();
    }

    private void initHongbaoView() {
        // The listener keeps the gift entry and its divider in step with isOn, and stores the URL
        // that the gift click opens.
        HongbaoManager.getInstance().setListener((isOn, url) -> {
            // The view stat is recorded only for a logged-in user while the gift feature is on.
            if (isOn && isLogin()) {
                ActionLogger.logAction("qb_btn_view");
            }

            layoutGift.setVisibility(isOn ? View.VISIBLE : View.GONE);
            dividerMyGift.setVisibility(isOn ? View.VISIBLE : View.GONE);
            giftUrl = url;
        });
    }

    private boolean isLogin() {
        return !UserSession.isLoggedOut();
    }

    private void login() {
        Router.open(getContext(), "settings", "login", null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both refresh calls touch views, so they run only when the page has been lazily loaded
        // and is becoming visible. A hint that arrives earlier is ignored.
        if (isLazyLoaded()) {
            if (isVisibleToUser) {
                updateWeMediaChannel();
                initHongbaoView();
            }
        }
    }

    public final void onEventMainThread(EventMessages.ChannelUpdateEvent event) {
        updateWeMediaChannel();
    }

    public static class CustomAppBarLayout extends AppBarLayout {

        public CustomAppBarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // This forces the bar fully expanded, without animation, before every layout pass, so
            // any collapse from scrolling is undone at the next layout.
            setExpanded(true, false);
            super.onLayout(changed, l, t, r, b);
        }
    }

    private void showMsgNotification() {
        ivMsgRedPot.setVisibility(View.VISIBLE);
    }

    private void clearMsgNotification() {
        // isShown is false when any ancestor is hidden. In that case the dot keeps VISIBLE and
        // reappears with the panel.
        if (ivMsgRedPot.isShown()) {
            ivMsgRedPot.setVisibility(View.GONE);
        }
    }

    public void onEvent(EventMessages.MessageArrivedEvent event) {
        showMsgNotification();
    }

    public void onEventMainThread(EventMessages.UserChangedEvent event) {
        updateWeMediaChannel();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_scan_code) { //扫一扫
            ActivityUtils.startActivity(getContext(), BarcodeScanActivity.class, null);
        } else if (vid == R.id.tv_fans_count) { //粉丝
            QHStatAgent.onEvent(getActivity(), "zpd_user_reader");
            MyFansActivity.launch(getContext(), UserSession.getCurrentUser().getReal_uid());
        } else if (vid == R.id.ll_my_manuscript) { //稿件
            ActionLogger.logAction("me_btn_script");
            ((BaseActivity) getActivity()).openActivity(MyManuscriptsActivity.class);
        } else if (vid == R.id.ll_my_material) { //素材
            ActionLogger.logAction("me_btn_material");
            QHStatAgent.onEvent(getActivity(), "zpd_top_yunpan");
            MyMaterialActivity.startActivity(getContext());
        } else if (vid == R.id.layout_my_attend_event) { //我参与的活动
            QHStatAgent.onEvent(getContext(), "mine_activity");
            MyAttendEventActivity.startActivity(getContext());
        } else if (vid == R.id.layout_my_live) {
            startLive();
        } else if (vid == R.id.layout_play_history) {
            ActionLogger.logAction("me_play_log");
            MyPlayHistoryActivity.startActivity(getContext());
        } else if (vid == R.id.layout_my_attention) { //我的关注
            // Attention, collection and comments all need a uid or session, so a logged-out tap
            // opens login instead.
            if (!isLogin()) {
                login();
            } else {
                MyFollowActivity.startActivity(getContext(), UserSession.getCurrentUser().getReal_uid());
            }
        } else if (vid == R.id.layout_my_collection) { //我的收藏
            if (!isLogin()) {
                login();
            } else {
                MyCollectionActivity.startActivity(getContext());
            }
        } else if (vid == R.id.layout_my_comment) { //我的评论
            if (!isLogin()) {
                login();
            } else {
                MyCommentActivity.startActivity(getContext());
            }
        } else if (vid == R.id.layout_my_msg) { //消息
            ActionLogger.logAction("me_btn_msg");
            QHStatAgent.onEvent(getActivity(), "zpd_top_message");
            ((BaseActivity) getActivity()).openActivity(MyMessageActivity.class);
            // The dot is cleared once the message page has been opened, without waiting for the
            // count to be fetched again.
            clearMsgNotification();
        } else if (vid == R.id.column_icon || vid == R.id.tv_user_name) {
            //账号管理
            QHStatAgent.onEvent(getActivity(), "zpd_user_info");
            Router.open(getContext(), "settings", "accountManagement", null);
        } else if (vid == R.id.layout_my_settings) {
            ActionLogger.logAction("me_btn_setting");
            Router.open(getContext(), "settings", "setting", null);
        } else if (vid == R.id.btn_login) {
            ActionLogger.logAction("me_btn_login");
            QHStatAgent.onEvent(getContext(), "mine_login_click");
            login();
        } else if (vid == R.id.layout_my_gift) {
            ActionLogger.logAction("qb_btn_click");
            //各种红包跳页面
            CommonWebViewActivity.open(getContext(), giftUrl);
        }
    }

    private void startLive() {
        // This repeats the login gate used elsewhere, because the channel lookup below needs the
        // real uid.
        if (UserSession.isLoggedOut()) {
            Router.open(getContext(), "settings", "login", null);
        } else {
            IWemediaChannelService service = Router.getService("wemedia", "channel", IWemediaChannelService.class);
            // If no channel service is registered, tapping "live" does nothing.
            if (service != null) {
                service.getWemediaChannel(UserSession.getCurrentUser().getReal_uid(), false)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((result) -> {
                            if (result == null) {
                                // A null channel is reported as a network error, the same as a
                                // failed request.
                                ToastUtils.showToast(R.string.net_error);
                            } else {
                                final WeMediaChannel weMediaChannel = (WeMediaChannel) result;
                                int status = 0;
                                try {
                                    status = Integer.valueOf(weMediaChannel.getIdentify_status());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // When the config value is "1", going live requires identify
                                // status 1. Any other status, including unparseable text read as
                                // 0, gets the authenticate dialog instead.
                                if ("1".equals(AppConfigStore.getNeedAuthenticate()) && 1 != status) {
                                    DialogHelper.showDialog(getContext(), null
                                            , getResources().getString(R.string.need_authenticate)
                                            , getResources().getString(R.string.go_to_authenticate), (v) -> {
                                                final String authUrl = "https://user.example/auth?&uid=%s&token=%s";
                                                CommonUtils.openAuth(getContext(), authUrl);
                                            }
                                            , getResources().getString(R.string.dialog_button_cancel), null);
                                } else {
                                    checkNetStatus(getContext(), () -> {
                                        QHStatAgent.onEvent(getContext(), "zb_live_recorder");
                                        Router.open(getContext(), "live", "live_record", null);
                                    });
                                }
                            }
                        }, (e) -> {
                            e.printStackTrace();
                            ToastUtils.showToast(com.bravero.common.R.string.net_error);
                        });
            }
        }
    }

    /**
     * On a mobile network, cb runs only after the user confirms the dialog, and cancel does
     * nothing. On any other network it runs at once.
     */
    private static void checkNetStatus(Context context, rx.functions.Action0 cb) {
        if (NetworkUtils.isMobileNetwork()) {
            DialogHelper.showDialog(context, null,
                    context.getString(R.string.dialog_use_mobile_net_record),
                    context.getString(R.string.dialog_button_confirm), (View v) -> cb.call(),
                    context.getString(R.string.dialog_button_cancel), null);
        } else {
            cb.call();
        }
    }
}
