/*
 * Runs the app's main screen: a five-button bottom radio bar whose checked button decides which
 * registered module fragment the FragmentRouter shows. Tab icons come from stored files and tab
 * titles from stored JSON config. setContentView builds the bar, registers the fragments and
 * selects the first tab, and only then registers for sticky events. onPostInflation opens any deep
 * link and wires a two-press exit through an Rx subject. It then starts a startup chain: an
 * optional invite-code dialog, the install-permission check, the update check, a push-permission
 * dialog and finally the gift pop-up. The charge service's callbacks close the invite or gift
 * dialog.
 */
package com.bravero.host.btime.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.base_utilities.ToastHelper;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.bjtime.R;
import com.bravero.common.push.PushHelper;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.hitlog.HitLog;
import com.bravero.host.btime.DummyActivity;
import com.bravero.module.info.detailcache.NewsListDataSource;
import com.bravero.module.info.fragment.HomeFragment;
import com.bravero.module.info.newsdetail.WebViewPool;
import com.bravero.module.live.channelgroup.FragmentRouter;
import com.bravero.module.settings.activity.FlashLoginHelper;
import com.bravero.module.wemedia.fragment.MineFragment;
import com.bravero.router.UrlOpener;

import common.service_interface.IChargeService;
import common.utils.cache.AppConfigStore;
import common.utils.cache.DrawableFileStore;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.eventbus.QEventBus;
import common.utils.location.ConfigManager;
import common.utils.location.MenuConfig;
import common.utils.model.news.Config;
import common.utils.model.news.ConfigPops;
import common.utils.update.UpdateChecker;
import common.utils.utils.PointsToast;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.stat.StatConfig;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.base.BaseActivity;
import common.utils.widget.shareWindow.ShareDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

@ReportName(name = "首页")
public class MainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, IChargeService.ChargeListener {

    /**
     * Page tag passed as the last argument to each gift pop-up log call.
     */
    String analyticsPageTag;

    /**
     * Radio group whose checked id drives onCheckedChanged, which swaps fragments and icons.
     */
    private RadioGroup tabGroup;
    private RadioButton infoTab;
    private RadioButton btvTab;
    private RadioButton govTab;
    private RadioButton communityTab;
    private RadioButton mineTab;

    /**
     * Each tab has an unselected and a selected icon. On every tab change all five unselected
     * icons are applied first, then the selected icon of the checked tab.
     */
    private Drawable infoTabIcon;
    private Drawable infoTabIconSelected;

    private Drawable btvTabIcon;
    private Drawable btvTabIconSelected;

    private Drawable govTabIcon;
    private Drawable govTabIconSelected;

    private Drawable communityTabIcon;
    private Drawable communityTabIconSelected;

    private Drawable profileTabIcon;
    private Drawable profileTabIconSelected;

    /**
     * Parsed from stored JSON and used only when it has at least five entries; entry i titles tab
     * i from left to right.
     */
    private List<Config.BottomTabEntity> bottomTabs;

    /**
     * True from the moment the gift dialog is shown until its dismiss listener runs. It blocks a
     * second gift dialog.
     */
    volatile boolean giftDialogShowing = false;

    View messageRedDot;

    /**
     * Created in setContentView before any tab is checked. Its current fragment is read in
     * onResume, onClick and the menu callback.
     */
    FragmentRouter fragmentSwitcher;

    /**
     * inviteDialog exists only when the invite pop-up flag is set; giftDialog is built by
     * showGiftDialog.
     */
    ShareDialog inviteDialog;
    ShareDialog giftDialog;

    /**
     * Each back press emits once into this subject, which feeds both the exit hint and the exit
     * check. It is completed and nulled in onDestroy, after which back presses do nothing.
     */
    private rx.subjects.Subject<Void, Void> backPressSubject;

    /**
     * Limits the gift pop-up to one showing per foreground stay: showGiftDialog clears it and
     * onStop sets it back to true.
     */
    private boolean canShowGiftPop = true;

    /**
     * Time of the last resume in milliseconds, used by the 15-minute check in onResume.
     */
    private long lastResumeTime;

    /**
     * While false, the next community tab selection skips its click log and sets this back to
     * true; TabChangedEvent clears it around its tab switch.
     */
    private boolean suppressTabStat = true;

    @Override
    protected void onPreInflation() {
        super.onPreInflation();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);

        // Set here so the first onResume measures its 15-minute gap from creation instead of from
        // zero.
        lastResumeTime = System.currentTimeMillis();

        // The result of the permission request is not used here
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                });

        // Takes a WebView from the shared pool for this activity; onDestroy clears the pool.
        WebViewPool.getInstance().obtainWebView(this);

        // The charge service is looked up by module and name. Registering makes this activity
        // receive onChargeCompleted and onChargeFailed until onDestroy unregisters it.
        chargeService = UrlOpener.getService("info", "charge_service", IChargeService.class);
        chargeService.registerNotify(this);

        messageRedDot = findViewById(R.id.iv_msg_red_pot);
        tabGroup = (RadioGroup) findViewById(R.id.rg_tab_bar);
        infoTab = (RadioButton) findViewById(R.id.rb_tab_info);
        btvTab = (RadioButton) findViewById(R.id.rb_tab_btv);
        govTab = (RadioButton) findViewById(R.id.rb_tab_gov);
        communityTab = (RadioButton) findViewById(R.id.rb_tab_community);
        mineTab = (RadioButton) findViewById(R.id.rb_tab_mine);

        // Only four tabs get a click listener, so re-tapping the mine tab does not re-send the
        // visible hint in onClick.
        tabGroup.setOnCheckedChangeListener(this);

        infoTab.setOnClickListener(this);
        btvTab.setOnClickListener(this);
        govTab.setOnClickListener(this);
        communityTab.setOnClickListener(this);

        // Icons must be loaded before checkTabById below, because onCheckedChanged calls
        // applyTabIcons, which uses every icon field.
        loadTabIcons();
        loadBottomTabTitles();

        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);

        // Each tab is one fifth of the screen width, and the dot is centered over its tab by a
        // right margin of half the leftover space. Example: a 1080 px wide screen gives 216 px per
        // tab; with a 24 px dot dimension the margin is (216 - 24) / 2 = 96 px.
        int right = ((size.x / 5) - getResources().getDimensionPixelSize(R.dimen.message_red_dot_width)) / 2;

        // The dot itself is an 8 dp square placed 4 dp below the top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(8.0F), DensityUtils.dp2px(8.0F));
        params.setMargins(0, DensityUtils.dp2px(4.0F), right, 0);

        messageRedDot.setLayoutParams(params);

        // The router must exist before the fragments are registered and before the first tab is
        // checked.
        fragmentSwitcher = new FragmentRouter(getSupportFragmentManager());
        registerFragments();
        // When the info tab is not already checked, checking it fires onCheckedChanged, which
        // shows the HOME fragment and applies the icons.
        checkTabById(R.id.rb_tab_info);

        // after the tabs exist: a sticky tab change posted before this screen (an ad's or a push's link) selects its tab
        QEventBus.getEventBus().registerSticky(this);
    }

    /**
     * Each icon is loaded from a stored file named by tab index, with a _sel suffix for the
     * selected state; the bundled resource drawable is passed as the default.
     */
    private void loadTabIcons() {
        infoTabIcon = DrawableFileStore.load(this, "0.png", getResources().getDrawable(R.drawable.ic_home_tab_hot_n));
        infoTabIconSelected = DrawableFileStore.load(this, "0_sel.png", getResources().getDrawable(R.drawable.ic_home_tab_hot_p));

        btvTabIcon = DrawableFileStore.load(this, "1.png", getResources().getDrawable(R.drawable.ic_home_tab_btv_n));
        btvTabIconSelected = DrawableFileStore.load(this, "1_sel.png", getResources().getDrawable(R.drawable.ic_home_tab_btv_p));

        govTabIcon = DrawableFileStore.load(this, "2.png", getResources().getDrawable(R.drawable.ic_home_tab_selected_n));
        govTabIconSelected = DrawableFileStore.load(this, "2_sel.png", getResources().getDrawable(R.drawable.ic_home_tab_selected_p));

        communityTabIcon = DrawableFileStore.load(this, "3.png", getResources().getDrawable(R.drawable.ic_home_tab_community_n));
        communityTabIconSelected = DrawableFileStore.load(this, "3_sel.png", getResources().getDrawable(R.drawable.ic_home_tab_community_p));

        profileTabIcon = DrawableFileStore.load(this, "4.png", getResources().getDrawable(R.drawable.ic_home_tab_profile_n));
        profileTabIconSelected = DrawableFileStore.load(this, "4_sel.png", getResources().getDrawable(R.drawable.ic_home_tab_profile_p));
    }

    /**
     * If no JSON is stored, or it parses to null or to fewer than five entries, the titles from
     * the layout stay. Entries past the fifth are ignored.
     */
    private void loadBottomTabTitles() {
        String bottomTabsJson = AppConfigStore.getBottomTabs();
        if (null != bottomTabsJson) {
            bottomTabs = new com.google.gson.Gson().fromJson(bottomTabsJson, new com.google.gson.reflect.TypeToken<List<Config.BottomTabEntity>>() {
            }.getType());

            if (null != bottomTabs && bottomTabs.size() >= 5) {

                infoTab.setText(bottomTabs.get(0).getTitle());
                btvTab.setText(bottomTabs.get(1).getTitle());
                govTab.setText(bottomTabs.get(2).getTitle());
                communityTab.setText(bottomTabs.get(3).getTitle());
                mineTab.setText(bottomTabs.get(4).getTitle());
            }
        }
    }

    /**
     * setCompoundDrawables draws a drawable by its bounds, so they are set to 24 dp square first;
     * without them the icon would have no size.
     */
    private void applyTabIcon(RadioButton btn, Drawable drawable) {
        drawable.setBounds(0, 0, DensityUtils.dp2px(24.0F), DensityUtils.dp2px(24.0F));
        btn.setCompoundDrawables(null, drawable, null, null);
    }

    private void refreshAppState() {

        HitLog.reportActive();

        FlashLoginHelper.init(getBaseContext());

        ConfigManager.getInstance().restoreBottomTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshAppState();
        // When the menu loads, the red dot follows its message count and the home fragment, if
        // shown, refreshes its sign status.
        MenuConfig.loadMenu(result -> {
            messageRedDot.setVisibility(MenuConfig.getMessageRedDot() > 0 ? View.VISIBLE : View.GONE);
            if (fragmentSwitcher.getCurrentFragment() instanceof HomeFragment) {
                ((HomeFragment) fragmentSwitcher.getCurrentFragment()).updateSignStatus();
            }
        }, null);

        // The mine fragment gets the visible hint on every resume; other fragments get it only
        // after the 15-minute gap below.
        if (fragmentSwitcher.getCurrentFragment() instanceof MineFragment) {
            fragmentSwitcher.getCurrentFragment().setUserVisibleHint(true);
        }

        // 15 * 60 * 1000 = 900000 ms. The gap is measured between resumes, because lastResumeTime
        // is only set here and at creation. Example: resumed 16 minutes after the previous resume,
        // the current fragment receives setUserVisibleHint(true) again.
        if (System.currentTimeMillis() - lastResumeTime >= 15 * 60 * 1000) {
            fragmentSwitcher.getCurrentFragment().setUserVisibleHint(true);
        }

        lastResumeTime = System.currentTimeMillis();
    }

    public void onEventMainThread(UserEventMessages.CountEvent event) {
        // Shows the dot only for a positive count.
        if (null != messageRedDot) {
            messageRedDot.setVisibility(event.count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A refresh event always brings the community tab forward.
     */
    public void onEventMainThread(UiEventMessages.RefreshEvent event) {
        checkTabById(R.id.rb_tab_community);
    }

    /**
     * Registered as sticky, so a tab change posted before this screen existed is delivered here
     * once the tabs exist.
     */
    public void onEventMainThread(UiEventMessages.TabChangedEvent event) {

        // setChecked runs onCheckedChanged synchronously, so the flag is false exactly while this
        // switch is processed. When the target tab is already checked nothing fires, and the flag
        // is restored below.
        suppressTabStat = false;

        selectTabByIndex(event.tabIndex);

        suppressTabStat = true;
    }

    /**
     * All five modules share one container, so only one is on screen at a time. These keys must
     * match the ones used in onCheckedChanged.
     */
    private void registerFragments() {
        fragmentSwitcher.registerModule("HOME", R.id.fragment_stub, "info", "home", null);
        fragmentSwitcher.registerModule("BTV", R.id.fragment_stub, "info", "btv", null);
        fragmentSwitcher.registerModule("LOCAL", R.id.fragment_stub, "info", "gov", null);
        fragmentSwitcher.registerModule("COMMUNITY", R.id.fragment_stub, "info", "community", null);
        fragmentSwitcher.registerModule("USER", R.id.fragment_stub, "wemedia", "main", null);
    }

    /**
     * Indexes 0 to 4 map to the tabs from left to right; any other index is ignored.
     */
    public void selectTabByIndex(int index) {
        switch (index) {
            case 0:
                checkTabById(R.id.rb_tab_info);
                break;

            case 1:
                checkTabById(R.id.rb_tab_btv);
                break;

            case 2:
                checkTabById(R.id.rb_tab_gov);
                break;

            case 3:
                checkTabById(R.id.rb_tab_community);
                break;

            case 4:
                checkTabById(R.id.rb_tab_mine);
                break;
        }
    }

    /**
     * An id outside the five tabs throws IllegalArgumentException. A tab that is already checked
     * is left alone, so onCheckedChanged does not fire again.
     */
    public void checkTabById(int id) {
        RadioButton tabButton;
        switch (id) {

            case R.id.rb_tab_info:
                tabButton = (RadioButton) tabGroup.findViewById(R.id.rb_tab_info);
                break;

            case R.id.rb_tab_btv:
                tabButton = (RadioButton) tabGroup.findViewById(R.id.rb_tab_btv);
                break;

            case R.id.rb_tab_gov:
                tabButton = (RadioButton) tabGroup.findViewById(R.id.rb_tab_gov);
                break;

            case R.id.rb_tab_community:
                tabButton = (RadioButton) tabGroup.findViewById(R.id.rb_tab_community);
                break;

            case R.id.rb_tab_mine:
                tabButton = (RadioButton) tabGroup.findViewById(R.id.rb_tab_mine);
                break;

            default:
                throw new IllegalArgumentException();
        }

        if (null != tabButton && !tabButton.isChecked()) {
            tabButton.setChecked(true);
        }
    }

    /**
     * Resets all five tabs to their unselected icons at 24 dp square.
     */
    public void applyTabIcons() {
        infoTabIcon.setBounds(0, 0, DensityUtils.dp2px(24.0F), DensityUtils.dp2px(24.0F));
        infoTab.setCompoundDrawables(null, infoTabIcon, null, null);

        btvTabIcon.setBounds(0, 0, DensityUtils.dp2px(24.0F), DensityUtils.dp2px(24.0F));
        btvTab.setCompoundDrawables(null, btvTabIcon, null, null);

        govTabIcon.setBounds(0, 0, DensityUtils.dp2px(24.0F), DensityUtils.dp2px(24.0F));
        govTab.setCompoundDrawables(null, govTabIcon, null, null);

        communityTabIcon.setBounds(0, 0, DensityUtils.dp2px(24.0F), DensityUtils.dp2px(24.0F));
        communityTab.setCompoundDrawables(null, communityTabIcon, null, null);

        profileTabIcon.setBounds(0, 0, DensityUtils.dp2px(24.0F), DensityUtils.dp2px(24.0F));
        mineTab.setCompoundDrawables(null, profileTabIcon, null, null);
    }

    @Override
    protected boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();

        // A launch through the btime scheme opens its data URI. The open is scheduled on a
        // main-thread worker, so it runs after onPostInflation returns.
        if (null != getIntent() && null != getIntent().getScheme() && getIntent().getScheme().equals("btime")) {
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                if (getIntent() != null && getIntent().getData() != null) {
                    Uri uriData = getIntent().getData();
                    UrlOpener.open(this, uriData.toString());
                }
            });
        }

        // The serialized wrapper keeps emissions ordered when onNext calls come from more than one
        // thread.
        backPressSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
        // First back press shows the exit hint
        backPressSubject.asObservable()
                .compose(bindToLifecycle())
                .throttleFirst(2000, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(it -> ToastUtil.show(this, R.string.exit_text), throwable -> {
                });

        // A second back press within 2 seconds leaves the app
        backPressSubject.asObservable()
                .compose(bindToLifecycle())
                .timeInterval(rx.android.schedulers.AndroidSchedulers.mainThread())
                .skip(1)
                .filter(interval -> interval.getIntervalInMilliseconds() < 2000L)
                .subscribe(interval -> {
                    // Adds the seconds since the resume timestamp to the foreground total before
                    // leaving; onStop reports that total.
                    sAppForgroundDuration += System.currentTimeMillis() / 1000L - sAppResumeTimeStamp;
                    NewsListDataSource.clearAll();
                    // Clears cached list data, starts DummyActivity with a closing animation, then
                    // finishes this screen.
                    startActivity(new Intent(this, DummyActivity.class));
                    overridePendingTransition(0, R.anim.zoom_close_exit);
                    finish();
                }, throwable -> {
                });

        /*  邀请码 */
        if (true == AppConfigStore.getInvitePop()) {
            inviteDialog = new ShareDialog(this, R.layout.dialog_invite_pop, R.style.dialog_view_theme, 0,
                    false, false);
            EditText editText = (EditText) inviteDialog.getView().findViewById(R.id.et_invite_code);
            inviteDialog.getView().findViewById(R.id.tv_invite_cancle).setOnClickListener(v -> {
                // Cancel sends an empty invite code, then moves on to the install-permission
                // check.
                chargeService.inviteLog("");
                inviteDialog.dismiss();
                checkInstallPermission();
                ActionLogger.logInvite("@click", "cancle");
            });
            inviteDialog.getView().findViewById(R.id.tv_invite_sure).setOnClickListener(v -> {
                // An empty code shows a tip and keeps the dialog open. A non-empty code is kept in
                // inviteCode and sent, and the dialog closes later in onChargeFailed.
                inviteCode = editText.getText().toString();
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastHelper.show(getString(R.string.invite_pop_tip));
                } else {
                    chargeService.inviteLog(inviteCode);
                    ActionLogger.logInvite("@click", "confirm");
                }
            });

            inviteDialog.show();
            ActionLogger.logInvite("@page_view", null);
        } else {
            checkInstallPermission();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            // A points-task intent selects the info tab, which fires onCheckedChanged. It then
            // posts the tab_name extra so the info screen can switch to that inner tab.
            if ("com.bravero.bjtime.point.task".equals(intent.getAction())) {
                if (tabGroup != null) {
                    tabGroup.check(R.id.rb_tab_info);
                    QEventBus.getEventBus().post(new UiEventMessages.TabSwitchEvent(intent.getStringExtra("tab_name")));
                }
            } else if (null != intent.getAction() && "btime".equals(intent.getScheme())) {
                // Other btime-scheme intents with an action open their data URI on the main
                // thread, as at launch.
                rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                    if (intent.getData() != null) {
                        UrlOpener.open(this, intent.getData().toString());
                    }
                });
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Reports the accumulated foreground seconds each time the screen stops.
        HitLog.reportForegroundDuration(sAppForgroundDuration);

        // Allows the gift pop-up again on the next startup chain.
        canShowGiftPop = true;

        // Live video keeps playing in the background only when it is full screen.
        if (LiveVideoPlayer.getInstance().isPlaying() && !VideoPlayerView.isFullScreen()) {
            LiveVideoPlayer.getInstance().pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        com.bravero.account.oauth2.weibo.WeiboAuthManager.INSTANCE.release();

        WebViewPool.getInstance().clear();

        // Unregistering stops all event-bus handlers of this activity.
        QEventBus.getEventBus().unregister(this);

        chargeService.unregisterNotify(this);

        // Completing the subject ends both back-press subscriptions; nulling it makes later back
        // presses no-ops.
        if (null != backPressSubject) {
            backPressSubject.onCompleted();
            backPressSubject = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Full-screen video leaves full screen first. super is never called, so leaving the screen
        // happens only through the subject's second-press check.
        if (VideoPlayerView.isFullScreen()) {
            VideoPlayerView.exitFullScreen();
        } else if (null != backPressSubject) {
            backPressSubject.onNext((Void) null);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The reset event and the reset of all icons run before the per-tab branch applies the
        // selected icon.
        QEventBus.getEventBus().post(new UiEventMessages.ResetEvent());
        applyTabIcons();

        if (R.id.rb_tab_info == checkedId) {
            // Only the info tab sets the featured tab name, and the mine tab leaves newsTabName
            // unchanged.
            StatConfig.featuredTabName = "精选";
            StatConfig.newsTabName = getResources().getString(R.string.rb_tab_info);

            fragmentSwitcher.showFragment("HOME", false);
            applyTabIcon(infoTab, infoTabIconSelected);
            // Each click log uses the tab's current text, which may be a title from the stored
            // config.
            ActionLogger.logActionField("tab_nav_click", "name", infoTab != null ? infoTab.getText().toString() : getResources().getString(R.string.rb_tab_info));
        } else if (R.id.rb_tab_btv == checkedId) {
            StatConfig.newsTabName = getResources().getString(R.string.rb_tab_btv);
            fragmentSwitcher.showFragment("BTV", false);
            applyTabIcon(btvTab, btvTabIconSelected);
            ActionLogger.logActionField("tab_nav_click", "name", btvTab != null ? btvTab.getText().toString() : getResources().getString(R.string.rb_tab_btv));
        } else if (R.id.rb_tab_gov == checkedId) {
            StatConfig.newsTabName = getResources().getString(R.string.rb_tab_beijing);
            fragmentSwitcher.showFragment("LOCAL", false);
            applyTabIcon(govTab, govTabIconSelected);
            ActionLogger.logActionField("tab_nav_click", "name", govTab != null ? govTab.getText().toString() : getResources().getString(R.string.rb_tab_beijing));
        } else if (R.id.rb_tab_community == checkedId) {
            StatConfig.newsTabName = getResources().getString(R.string.rb_tab_community);
            fragmentSwitcher.showFragment("COMMUNITY", false);
            applyTabIcon(communityTab, communityTabIconSelected);
            // The click log is skipped once after a TabChangedEvent cleared the flag.
            if (suppressTabStat) {
                ActionLogger.logActionField("tab_nav_click", "name", communityTab != null ? communityTab.getText().toString() : getResources().getString(R.string.rb_tab_community));
            } else {
                suppressTabStat = true;
            }
        } else if (R.id.rb_tab_mine == checkedId) {
            fragmentSwitcher.showFragment("USER", false);
            applyTabIcon(mineTab, profileTabIconSelected);

            // Opening the mine tab while logged out starts the one-key login.
            if (UserSession.isLoggedOut()) {
                FlashLoginHelper.getInstance().oneKeyLogin(getBaseContext(), null);
            }
            ActionLogger.logActionField("tab_nav_click", "name", mineTab != null ? mineTab.getText().toString() : getResources().getString(R.string.rb_tab_mine));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // CompoundButton toggles before calling the click listener, so re-tapping an already shown
        // tab or picking a new one re-sends the visible hint to the fragment now shown.
        if (R.id.rb_tab_info == id || R.id.rb_tab_btv == id || R.id.rb_tab_gov == id || R.id.rb_tab_community == id) {
            fragmentSwitcher.getCurrentFragment().setUserVisibleHint(true);
        }
    }

    final void showGiftPopIfNeeded() {
        // The pop-up needs no gift dialog open, none shown yet in this foreground stay, and the
        // info or mine tab checked. Place "2" is used for the info tab and "4" for the mine tab,
        // and the config must have an image URL.
        if (!giftDialogShowing && canShowGiftPop) {
            if ((tabGroup.getCheckedRadioButtonId() == R.id.rb_tab_info) || (tabGroup.getCheckedRadioButtonId() == R.id.rb_tab_mine)) {
                boolean homeTab = tabGroup.getCheckedRadioButtonId() == R.id.rb_tab_info;

                ConfigPops config = ConfigManager.getPopForPlace(homeTab ? "2" : "4");
                if (config != null && !TextUtils.isEmpty(config.getImg_url())) {
                    showGiftDialog(this, config);
                }
            }
        }
    }

    final void checkInstallPermission() {
        // On API 26 and later, a missing install permission is requested first. The update check
        // then runs whatever the result; older versions check directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                new com.tbruyelle.rxpermissions.RxPermissions(this).request(Manifest.permission.REQUEST_INSTALL_PACKAGES).subscribe(granted -> checkAppUpdate());
            } else {
                checkAppUpdate();
            }
        } else {
            checkAppUpdate();
        }
    }

    final void checkAppUpdate() {
        UpdateChecker update = new UpdateChecker(this, false, true);
        update.check(result -> {
            // The push dialog appears at most once per app version code, only when notifications
            // are off and the dialog is not disabled. Every path ends in showGiftPopIfNeeded.
            if (BTimeUtils.AppInfo.getVersionCode() != AppConfigStore.getShowPushDialogVersionCode()
                    && !PushHelper.isNotificationEnabled(this) && !AppConfigStore.isPushDialogDisabled()) {
                ShareDialog dialogView = new ShareDialog(this, R.layout.dialog_push_dialog, R.style.dialog_view_theme, 0,
                        false, false);
                dialogView.getView().findViewById(R.id.open_push).setOnClickListener(v -> {
                    PushHelper.openNotificationSettings(this);
                    PointsToast.requestPoints(false, this, "app_open_push", "", "", "", 12);
                    ToastHelper.show("已打开通知！");
                    dialogView.dismiss();
                    showGiftPopIfNeeded();
                });
                dialogView.getView().findViewById(R.id.iv_close).setOnClickListener(v -> {
                    dialogView.dismiss();
                    showGiftPopIfNeeded();
                });
                dialogView.show();
                // Storing the current version code keeps the dialog hidden until that code
                // changes.
                AppConfigStore.setShowPushDialogVersionCode(BTimeUtils.AppInfo.getVersionCode());
            } else {
                showGiftPopIfNeeded();
            }
        });
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to every non-null fragment in the support manager, since its list can hold
        // null slots.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment :
                fragments) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void showGiftDialog(final Context context, final ConfigPops config) {
        // Builds a full-screen dialog that a touch outside does not close.
        if (!TextUtils.isEmpty(config.getImg_url())) {

            View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.dialog_gift_alert, null);
            giftDialog = new ShareDialog(context, view);
            giftDialog.setFullScreen(true);
            giftDialog.setCancelOnTouchOutside(false);
            giftDialog.setAnimationStyle(2);
            giftDialog.setOnDismissListener(dialog -> giftDialogShowing = false);

            view.findViewById(R.id.gift_float_view_close).setOnClickListener(v -> {
                giftDialog.dismiss();
                ActionLogger.logLoginPop("@click", "tanping", "index", config.getCate(), config.getOpen_url(),
                        config.getPops_id(), "cancel", analyticsPageTag);
            });

            view.findViewById(R.id.gift_float_view).setOnClickListener(v -> {
                // A tap closes the dialog and opens the URL. URLs containing call/receiveprizes go
                // to the charge service, whose onChargeCompleted closes the dialog. The open log
                // is written even when no URL is set.
                if (!TextUtils.isEmpty(config.getOpen_url())) {
                    giftDialog.dismiss();
                    if (config.getOpen_url().contains("call/receiveprizes")) {
                        chargeService.receiveCoupon(this, config.getOpen_url());
                    } else {
                        UrlOpener.open(context, config.getOpen_url());
                    }
                }
                ActionLogger.logLoginPop("@click", "tanping", "index", config.getCate(), config.getOpen_url(),
                        config.getPops_id(), "open", analyticsPageTag);
            });

            ((GlideImageView) view.findViewById(R.id.gift_float_image)).loadImage(config.getImg_url(), new com.bumptech.glide.request.RequestOptions().fitCenter());

            // Both flags are set before showing: the dismiss listener clears the first, onStop the
            // second.
            giftDialogShowing = true;
            canShowGiftPop = false;

            // The first showing records the time in epoch seconds. Every showing raises the count,
            // and the updated config is written back to the pop cache.
            if (config.getCount() == 0) {
                config.setShow_time(Long.valueOf(System.currentTimeMillis() / 1000).intValue());
            }
            config.setCount(config.getCount() + 1);

            ConfigManager.addPopToCache(config);

            giftDialog.show();
            ActionLogger.logLoginPop("@page_view", "tanping", "index", config.getCate(), config.getOpen_url(),
                    config.getPops_id(), null, analyticsPageTag);
        }
    }

    @Override
    public void onChargeCompleted(Boolean isSuccessful) {
        giftDialog.dismiss();
    }

    @Override
    public void onChargeFailed(Boolean isSuccessful) {
        // On a true result, a non-empty code is saved, the invite dialog closes and the startup
        // chain continues.
        if (isSuccessful) {
            if (!TextUtils.isEmpty(inviteCode)) {
                AppConfigStore.setInviteCode(inviteCode);
            }
            inviteDialog.dismiss();
            checkInstallPermission();
        }
    }


    /**
     * Last non-empty text confirmed in the invite dialog.
     */
    String inviteCode;

    /**
     * Set in setContentView; its callbacks arrive while this activity is registered.
     */
    IChargeService chargeService;


}
