/*
 * Shows a personal-center screen: either a login panel with phone, WeChat and QQ buttons, or the
 * signed-in user's header with name, level and points, above a menu list built from MenuConfig.
 * onCreateView subscribes to the event bus and to AccountManager, and onDestroyView undoes both,
 * so events and account callbacks arrive only while the view exists. onViewCreated binds the views
 * and click listeners and then calls updateView. Becoming visible, login, logout and the clear and
 * dismiss events all go back through updateView. When signed in, updateView fills the header
 * through getSelfInfo and setHeadView. onClick dispatches by view id, and most branches also log
 * an analytics event.
 */
package com.bravero.module.wemedia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.oauth2.qq.QqLoginHelper;
import com.bravero.account.oauth2.wxapi.WeChatAuthManager;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.ActivityLauncher;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.base_utilities.NumberFormatUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.router.UrlOpener;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.activity.MyCollectionActivity;
import com.bravero.module.wemedia.activity.MyMessageActivity;
import com.bravero.module.wemedia.activity.MyPlayHistoryActivity;
import com.bravero.module.wemedia.adapter.MineAdapter;
import com.qihoo.sdk.report.QHStatAgent;

import common.service_interface.IWemediaChannelService;
import common.utils.activity.barcode.BarcodeScanActivity;
import common.utils.cache.AppConfigStore;
import common.utils.cache.WeMediaChannelStore;
import common.utils.widget.base.BaseActivity;
import common.utils.config.BaseFragment;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.location.MenuConfig;
import common.utils.model.user.WeMediaChannel;
import common.utils.model.ModelBase;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.GiftFloatDialog;
import common.utils.utils.InviteUtils;
import common.utils.utils.LevelDialogUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.FilterImageView;
import common.utils.widget.GlideControl.GlideImageView;

@RouterExport
@ReportName(name = "个人中心")
public class MineFragment extends BaseFragment implements View.OnClickListener, AccountManager.AccountListener {

    /**
     * Refreshes when the fragment becomes visible, but only after lazy loading and on the main
     * thread, because updateView touches views directly.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isLazyLoaded() && isVisibleToUser && BTimeUtils.ThreadCompat.isMainThread()) {
            updateView();
        }
    }

    /**
     * Set by onHiddenChanged; getSelfInfo reads it so the gift dialog is not shown while the
     * fragment is hidden.
     */
    private boolean isHidden;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    /**
     * Stays null until onViewCreated creates it, so updateView and getSelfInfo check it for null
     * before refreshing the list.
     */
    private MineAdapter adapter;

    /**
     * These views are assigned in onViewCreated, and updateView and setHeadView use them without
     * null checks, so those methods need the view to have been created.
     */
    ImageView column_bg_image;
    View fl_scan_code;
    View fl_setting;

    /**
     * Either layout_login or layout_user_panel is shown, never both: updateView shows the login
     * panel when logged out, and setHeadView shows the user panel.
     */
    View layout_login;
    FilterImageView iv_login_phone;
    FilterImageView iv_login_weixin;
    FilterImageView iv_login_qq;
    TextView tv_login_score;

    View layout_user_panel;
    GlideImageView column_icon;
    TextView tv_user_name;
    View rl_rank;
    TextView tv_rank;
    ImageView iv_rank;
    View rl_time_money;
    TextView tv_time_money;
    TextView tv_sign_btn;
    View layout_my_collection;
    View layout_my_history;
    View layout_my_message;
    ImageView iv_my_msg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister calls in onDestroyView, so the onEventMainThread handlers and
        // AccountListener callbacks follow the view's lifetime, not the fragment's.
        QEventBus.getEventBus().register(this);
        AccountManager.addListener(this);
        return inflater.inflate(WemediaResources.LayoutRes.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records the logged-out entry event once per view creation, before any view is bound.
        if (!isLogin()) {
            //进入个人中心埋点
            QHStatAgent.onEvent(getContext(), "zpd_tab_unlogin");
        }
        column_bg_image = view.findViewById(WemediaResources.IdRes.column_bg_image);
        fl_scan_code = view.findViewById(WemediaResources.IdRes.fl_scan_code);
        fl_setting = view.findViewById(WemediaResources.IdRes.fl_setting);
        tv_login_score = view.findViewById(WemediaResources.IdRes.tv_login_score);

        layout_user_panel = view.findViewById(WemediaResources.IdRes.layout_user_panel);
        layout_login = view.findViewById(WemediaResources.IdRes.layout_login);
        iv_login_phone = view.findViewById(WemediaResources.IdRes.iv_login_phone);
        iv_login_weixin = view.findViewById(WemediaResources.IdRes.iv_login_weixin);
        iv_login_qq = view.findViewById(WemediaResources.IdRes.iv_login_qq);

        column_icon = view.findViewById(WemediaResources.IdRes.column_icon);
        tv_user_name = view.findViewById(WemediaResources.IdRes.tv_user_name);
        rl_rank = view.findViewById(WemediaResources.IdRes.rl_rank);
        tv_rank = view.findViewById(WemediaResources.IdRes.tv_rank);
        iv_rank = view.findViewById(WemediaResources.IdRes.iv_rank);
        rl_time_money = view.findViewById(WemediaResources.IdRes.rl_time_money);
        tv_time_money = view.findViewById(WemediaResources.IdRes.tv_time_money);
        tv_sign_btn = view.findViewById(WemediaResources.IdRes.tv_sign_btn);
        layout_my_collection = view.findViewById(WemediaResources.IdRes.layout_my_collection);
        layout_my_history = view.findViewById(WemediaResources.IdRes.layout_my_history);
        layout_my_message=(view.findViewById(WemediaResources.IdRes.layout_my_message));
        iv_my_msg = view.findViewById(WemediaResources.IdRes.iv_my_msg);
        // Uses the red-dot count already held by MenuConfig; the loadMenu callback in updateView
        // sets it again after a reload.
        iv_my_msg.setImageResource(MenuConfig.getMessageRedDot() > 0 ?
                WemediaResources.DrawableRes.icon_mine_list_message_red_doc : WemediaResources.DrawableRes.icon_mine_list_message);

        iv_login_phone.setOnClickListener(this);
        iv_login_weixin.setOnClickListener(this);
        iv_login_qq.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        column_icon.setOnClickListener(this);
        rl_rank.setOnClickListener(this);
        rl_time_money.setOnClickListener(this);
        tv_sign_btn.setOnClickListener(this);
        layout_my_collection.setOnClickListener(this);
        layout_my_history.setOnClickListener(this);
        layout_my_message.setOnClickListener(this);

        fl_scan_code.setOnClickListener(this);
        fl_setting.setOnClickListener(this);

        // Runs before the adapter is created below, which is why the menu callback in updateView
        // guards against a null adapter; the list is first filled a few lines down from the cached
        // config.
        updateView();

        RecyclerView recyclerView = view.findViewById(WemediaResources.IdRes.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MineAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setItems(MenuConfig.getMySpace());

    }

    /**
     * 判断是否是我的空间登录
     **/
    private boolean isMineThirdLogin = false;

    /**
     * Only these two request codes go to the QQ SDK, together with the shared listener in
     * QqLoginHelper; other results go no further than the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101 || requestCode == 10102) {
            com.tencent.tauth.Tencent.onActivityResultData(requestCode, resultCode, data, QqLoginHelper.authListener);
        }
    }

    @Override
    public void onDestroyView() {
        QEventBus.getEventBus().unregister(this);
        AccountManager.removeListener(this);
        super.onDestroyView();
    }

    /**
     * Does two independent things. It asks MenuConfig to reload, and the callback then refreshes
     * the list and the message red dot. It also switches the header by login state: logged out
     * shows the default background and the login panel at once, while logged in leaves the header
     * unchanged until getSelfInfo's response arrives.
     */
    private void updateView() {
        MenuConfig.loadMenu(localMineCategory -> {
            if (adapter != null) {
                adapter.setItems(MenuConfig.getMySpace());
            }
            iv_my_msg.setImageResource(MenuConfig.getMessageRedDot() > 0 ?
                    WemediaResources.DrawableRes.icon_mine_list_message_red_doc : WemediaResources.DrawableRes.icon_mine_list_message);
        }, null);
        if (!isLogin()) {
            column_bg_image.setImageResource(WemediaResources.DrawableRes.bg_user_info);
            layout_user_panel.setVisibility(View.GONE);
            layout_login.setVisibility(View.VISIBLE);
            tv_login_score.setVisibility(View.VISIBLE);
        } else {
            getSelfInfo();
        }
    }

    // An invite that fails shows the server's message.
    static void showInviteError(ModelBase model, String tag) {
        ToastUtil.show(model.getErrmsg());
    }

    /**
     * True whenever UserSession does not report a logged-out state.
     */
    private boolean isLogin() {
        return !UserSession.isLoggedOut();
    }

    /**
     * Shows the invite carried by the event, with the shared MineFragmentLambdaAction instance
     * handling the dialog's actions.
     */
    public final void onEventMainThread(final UserEventMessages.InviteEvent event) {
        InviteUtils.showInviteDialog(getContext(), event.invite,
                MineFragmentLambdaAction.getInstance());
    }


    /**
     * A null event is ignored; otherwise it closes the one-key login screen and redraws for the
     * new login state.
     */
    public void onEventMainThread(UserEventMessages.ClearEvent event) {
        if (event != null) {
            com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
            updateView();
        }
    }
    public final void onEventMainThread(UserEventMessages.DismissEvent event) {
        updateView();
    }

    /**
     * Requests the channel for the current user's real uid. The result is delivered on the main
     * thread and dropped once the view is destroyed, so the callbacks never touch views that no
     * longer exist. A null result triggers AccountManager.unbind. A channel fills the header, may
     * chain a level-promotion dialog into the invite dialog, refreshes the menu, and may show a
     * gift dialog.
     */
    private void getSelfInfo() {
        if (!UserSession.isLoggedOut()) {
            UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class)
                    .getWemediaChannel(UserSession.getCurrentUser().getReal_uid(), true)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(com.trello.rxlifecycle.FragmentEvent.DESTROY_VIEW))
                    .subscribe(it -> {
                        if (it == null) {
                            AccountManager.unbind()
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .compose(this.bindToLifecycle())
                                    .subscribe(result -> {
                                        if (result.errno == 0)
                                            ;
                                    });
                        } else {
                            WeMediaChannel weMediaChannel = (WeMediaChannel) it;
                            setHeadView(weMediaChannel);
                            // The promotion dialog appears only when a level exists and its
                            // is_promote flag is 1; the invite dialog is passed as its follow-up,
                            // so it opens after the level dialog, not alongside it.
                            if (weMediaChannel.getLevel() != null && weMediaChannel.getLevel().getIs_promote() == 1) {
                                LevelDialogUtils.showLevelDialog(getContext(), weMediaChannel.getLevel(),
                                        () -> InviteUtils.showInviteDialog(getContext(), weMediaChannel.getInvite(),
                                                MineFragmentLambdaAction.getInstance()));
                            }
                            if (adapter != null) {
                                adapter.setItems(MenuConfig.getMySpace());
                            }
                            // The gift dialog needs all three conditions: not signed today
                            // (today_signed == 0), fragment not hidden, and a non-null open_url.
                            if (weMediaChannel.getSign().getToday_signed() == 0) {
                                if (!isHidden && weMediaChannel.getOpen_url() != null) {
                                    new GiftFloatDialog(getActivity(), weMediaChannel.getOpen_url());
                                }
                            }
                        }
                    }, throwable -> {
                        // Failures are only printed, so the header keeps whatever state it had
                        // before the request.
                        throwable.printStackTrace();
                    });
        }
    }


    /**
     * A null channel leaves the header untouched. Otherwise it replaces the default background
     * image with plain white and swaps the login panel for the user panel.
     */
    private void setHeadView(WeMediaChannel weMediaChannel) {
        if (weMediaChannel != null) {
            column_bg_image.setImageResource(0);
            column_bg_image.setBackgroundColor(column_bg_image.getResources().getColor(WemediaResources.ColorRes.white));
            layout_user_panel.setVisibility(View.VISIBLE);
            layout_login.setVisibility(View.GONE);
            tv_login_score.setVisibility(View.GONE);
            tv_user_name.setText(weMediaChannel.getName());
            if (weMediaChannel.getLevel() != null) {
                // When the channel has no level, the rank text and icon keep their previous
                // values.
                tv_rank.setText(weMediaChannel.getLevel().getLevel());
                iv_rank.setImageResource(LevelDialogUtils.getLevelIconRes(weMediaChannel.getLevel().getLevel_class()));
            }
            tv_time_money.setText(NumberFormatUtils.format(weMediaChannel.getUsable()));
            // Loading with this fragment ties the image request to the fragment's lifecycle; the
            // icon URL goes through adaptGifUrl, and the image is cross-faded in and cropped to a
            // circle over a placeholder.
            com.bumptech.glide.Glide.with(this).load(GifUrlUtils.adaptGifUrl(weMediaChannel.getIcon()))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(ActivityUtil.getPlaceholder(getContext())).circleCrop())
                    .into(column_icon);
        }
    }

    /**
     * Does nothing when the user already has a mobile number; otherwise it opens the bind page for
     * a result, with request code 99, this caller tag and the skip option enabled.
     */
    final void startBindPhoneActivity() {
        if (TextUtils.isEmpty(UserSession.getCurrentUser().getMobile())) {
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_INVOKE_TAG", 275);
            bundle.putBoolean("showskip", true);
            UrlOpener.openForResult(getActivity(), 99, "settings", "bind", bundle);
        }
    }

    private void login() {
        UrlOpener.open(getContext(), "settings", "login", null);
    }

    /**
     * The third-party analytics events fire only when isMineThirdLogin is set, and the flag is
     * cleared first so each login is reported once. Type 3 logs the QQ event and type 1 the WeChat
     * event. After the refresh, type 0 shows the user's invite dialog. Any other type schedules
     * the bind-phone check 200 ms later on the current thread's looper.
     */
    @Override
    public void onLoginSuccess(int type) {
        if (isMineThirdLogin) {
            isMineThirdLogin = false;
            if (3 == type) {
                QHStatAgent.onEvent(getContext(), "mine_QQ_done_click");
                ActionLogger.logAction("mine_QQ_done_click");
            } else if (1 == type) {
                QHStatAgent.onEvent(getContext(), "mine_chat_done_click");
                ActionLogger.logAction("mine_chat_done_click");
            }
        }
        updateView();
        if(type==0){
            InviteUtils.showInviteDialog(getContext(), UserSession.getCurrentUser().getInvite(),
                    MineFragmentLambdaAction.getInstance());
        }else {
            new Handler().postDelayed(() -> startBindPhoneActivity(),200);
        }
    }

    @Override
    public void onLoginFailed(int type) {

    }

    @Override
    public void onBindSuccess(int type, com.bravero.account.user.ModelBase<User> result) {

    }

    @Override
    public void onBindFailed(int type) {

    }

    /**
     * Logs the logged-out event again and redraws to the login panel.
     */
    @Override
    public void onLogout() {
        //用户登出埋点
        QHStatAgent.onEvent(getContext(), "zpd_tab_unlogin");
        updateView();
    }

    @Override
    public void onUnregisterAccount() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onShareSuccess(int platform) {

    }

    @Override
    public void onShareFailed(int platform) {

    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void uninstalled(int platform) {

    }

    /**
     * Dispatches on the clicked view's id; ids that match no branch do nothing.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == WemediaResources.IdRes.fl_scan_code) {
            ActivityLauncher.start(getContext(), BarcodeScanActivity.class, null);
        } else if (viewId == WemediaResources.IdRes.fl_setting) {
            QHStatAgent.onEvent(getContext(), "mine_tab_setting_click");
            ActionLogger.logAction("mine_tab_setting_click");
            UrlOpener.open(getContext(), "settings", "setting", null);
        } else if (viewId == WemediaResources.IdRes.iv_login_phone) {
            QHStatAgent.onEvent(getContext(), "mine_mobile_click");
            ActionLogger.logAction("mine_mobile_click");
            login();
        } else if (viewId == WemediaResources.IdRes.column_icon || viewId == WemediaResources.IdRes.tv_user_name) {
            QHStatAgent.onEvent(getContext(), "zpd_user_info");
            UrlOpener.open(getContext(), "settings", "edituserdata", null);
        } else if (viewId == WemediaResources.IdRes.iv_login_weixin) {
            QHStatAgent.onEvent(getContext(), "mine_chat_click");
            ActionLogger.logAction("mine_chat_click");
            // WeChat and QQ login start only with a network connection; otherwise the
            // network-error toast is shown.
            if (LogSwitch.isNetworkAvailable()) {
                WeChatAuthManager.INSTANCE.loginWithWeChat();
            } else {
                ToastUtil.show(WemediaResources.StringRes.net_error);
            }
        } else if (viewId == WemediaResources.IdRes.iv_login_qq) {
            QHStatAgent.onEvent(getContext(), "mine_QQ_click");
            ActionLogger.logAction("mine_QQ_click");
            if (LogSwitch.isNetworkAvailable()) {
                // Casts the context to Activity, so the host must be an Activity.
                QqLoginHelper.loginQq((Activity) getContext());
            } else {
                ToastUtil.show(WemediaResources.StringRes.net_error);
            }
        } else if (viewId == WemediaResources.IdRes.rl_rank) {
            // Reads the level from the cached channel in WeMediaChannelStore rather than from the
            // last response; the page opens only when a level exists, but the click is logged
            // either way.
            if (WeMediaChannelStore.getInstance().getWeMediaChannel().getLevel() != null) {
                UrlOpener.openUrl(getContext(), WeMediaChannelStore.getInstance().getWeMediaChannel().getLevel().getOpen_url());
            }
            QHStatAgent.onEvent(getContext(), "mine_tab_levelicon_click");
            ActionLogger.logAction("mine_tab_levelicon_click");
        } else if (viewId == WemediaResources.IdRes.rl_time_money) {
            UrlOpener.openUrl(getContext(), AppConfigStore.getIntegralTaskOpenUrl());
            QHStatAgent.onEvent(getContext(), "mine_tab_integral_click");
            ActionLogger.logAction("mine_tab_integral_click");
        } else if (viewId == WemediaResources.IdRes.tv_sign_btn) {
            UrlOpener.open(getContext(), "info", "signin", null);
            QHStatAgent.onEvent(getContext(), "mine_tab_sign_click");
            ActionLogger.logAction("mine_tab_sign_click");
        } else if (viewId == WemediaResources.IdRes.layout_my_collection) {
            QHStatAgent.onEvent(getContext(), "mine_tab_collection_click");
            ActionLogger.logAction("mine_tab_collection_click");
            // The collection page requires login and sends logged-out users to the login page,
            // while the history branch below opens without that check.
            if (!isLogin()) {
                login();
            } else {
                MyCollectionActivity.startActivity(getContext());
            }
        } else if (viewId == WemediaResources.IdRes.layout_my_history) {
            QHStatAgent.onEvent(getContext(), "mine_tab_history_click");
            ActionLogger.logAction("mine_tab_history_click");
            MyPlayHistoryActivity.startActivity(getContext());
        } else if (viewId == WemediaResources.IdRes.layout_my_message) {
            // The message page is opened through the host activity, which must be a BaseActivity
            // for the cast below to succeed.
            QHStatAgent.onEvent(getContext(), "mine_tab_message_click");
            ActionLogger.logAction("mine_tab_message_click");
            ((BaseActivity) getContext()).openActivity(MyMessageActivity.class);
        }
    }
}
