/*
 * Runs the user settings screen: initContent inflates the layout, binds the fields, registers the
 * activity as an AccountManager listener and an event-bus subscriber, records a statistics event,
 * then builds the toolbar and fills every row from AppSettings, DeviceUtils, AppInfo and the push
 * client. Developer rows appear for a debug build or when a sticky DebugModeEvent is present, and
 * are refreshed when that event arrives. While a user is logged in, the avatar comes from a
 * media-channel request and is reloaded on UserInfoChangedEvent. Clickable rows funnel into
 * onClick, and onDestroy undoes the binding and both registrations.
 */
package com.qihoo.lianxian.activity.user;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravero.account.AccountManager;
import com.bravero.account.AccountManager.AccountListener;
import com.bravero.account.user.UserManager;
import com.bravero.base_utilities.DeviceUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.base_utilities.VersionUtils;
import com.bravero.bjtime.R;
import com.bravero.multipletheme.manager.MultipleThemeManager;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.igexin.sdk.PushManager;
import com.qihoo.lianxian.activity.news.CommonWebViewActivity;
import com.qihoo.lianxian.config.AppInfo;
import com.qihoo.lianxian.config.AccountSession;
import com.qihoo.lianxian.config.AppSettings;
import com.qihoo.lianxian.eventbus.EventMessages;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.user.UserEvents;
import com.qihoo.lianxian.model.ModelBase;
import com.qihoo.lianxian.model.update.UpdateChecker;
import com.qihoo.lianxian.model.user.WeMediaChannel;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.utils.BuildInfo;
import com.qihoo.lianxian.utils.dialog.DialogUtils;
import com.qihoo.lianxian.widget.ClearCacheDialog;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.MaterialCheckBox;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;
import com.qihoo.lianxian.widget.slidingactivity.BaseSlidingActivity;
import com.qihoo.sdk.report.QHStatAgent;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 设置
 */
public class SettingsActivity extends BaseSlidingActivity implements AccountListener {
    @Bind(R.id.du)
    GlideImageView ivAvatar;
    /**
     * The quoted IMG is copied literally; the other letters expand to year, month and day, then an
     * underscore and 24-hour hours, minutes and seconds.
     */
    @SuppressLint("SimpleDateFormat")
    SimpleDateFormat imageNameFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
    @Bind(R.id.dr)
    View layoutPersonalInformation;
    @Bind(R.id.js)
    MaterialCheckBox cbNightMode;
    @Bind(R.id.jq)
    MaterialCheckBox cbReceivePushEnable;
    @Bind(R.id.jp)
    TextView tvFontSize;
    @Bind(R.id.k0)
    TextView tvVersionName;
    @Bind(R.id.ju)
    Spinner addressSpinner;
    @Bind(R.id.jt)
    View testaddress_view;
    @Bind(R.id.jr)
    View nightmode_view;
    @Bind(R.id.jv)
    View webviewTest_view;
    @Bind(R.id.k2)
    View layout_token;
    @Bind(R.id.k3)
    TextView tvToken;
    @Bind(R.id.k7)
    ThemedTextView tvPushClientId;
    @Bind(R.id.k4)
    View layout_ws;
    @Bind(R.id.k5)
    TextView tvWS;
    @Bind(R.id.k6)
    View layout_push_client_id;

    /**
     * Last uid passed to loadUserAvatar; stays null until a logged-in state has been seen.
     */
    private String uid;

    /**
     * The layout must be set before ButterKnife.bind because binding looks views up in it, and
     * both registrations happen before initViews so onLogout and the event handlers already reach
     * this activity; onDestroy reverses them.
     */
    @Override
    protected void initContent() {
        setContentView(R.layout.b1);
        ButterKnife.bind(this);
        AccountManager.register(this);
        QEventBus.getEventBus().register(this);
        QHStatAgent.onEvent(this, "zpd_personal_settings");
        initToolbar();
        initViews();
    }

    private void initToolbar() {
        setupToolbar(0, R.string.ep);
    }

    /**
     * A zero resource id skips that step: initToolbar passes 0 for the menu, so no menu is
     * inflated and only the title and the navigation handler are set.
     */
    private Toolbar setupToolbar(int resMenu, int resTitle) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.el);
        if (resMenu != 0) {
            toolbar.inflateMenu(resMenu);
        }
        if (resTitle != 0) {
            toolbar.setTitle(resTitle);
        }
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        return toolbar;
    }

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * Debug rows are shown or hidden first. uid is set only when logged in, and
     * UserInfoChangedEvent reads it again from UserManager.
     */
    private void initViews() {
        // debug模式显示地址配置
        updateDebugViews();
        // Both switches start from the values saved in AppSettings, so the screen mirrors the
        // stored state each time it opens.
        cbReceivePushEnable.setChecked(AppSettings.getInstance().isPushEnabled(), true);
        cbNightMode.setChecked(AppSettings.getInstance().isNightMode(), true);
        String version = getString(R.string.ia, VersionUtils.getVersionName());
        tvVersionName.setText(version);
        tvToken.setText(DeviceUtils.getToken());
        tvWS.setText(AppInfo.getWsAddress());
        tvPushClientId.setText(PushManager.getInstance().getClientid(this));
        tvWS.setText(AppInfo.getWsAddress());
        showFontSize();
        if (isLoggedIn()) {
            layoutPersonalInformation.setVisibility(View.VISIBLE);
            uid = UserManager.getInstance().getReal_uid();
            loadUserAvatar(uid);
        } else {
            layoutPersonalInformation.setVisibility(View.GONE);
        }
    }

    /**
     * The saved index selects an entry of AppSettings.getFontSizes(); an index outside that list
     * makes List.get throw, so the two must stay in step. For index 2 the row shows the third
     * label.
     */
    private void showFontSize() {
        int fontIndex = AppSettings.getInstance().getFontSizeIndex();
        List<String> sizes = AppSettings.getFontSizes();
        tvFontSize.setText(sizes.get(fontIndex));
    }

    private void updateDebugViews() {
        // Either a debug build or a DebugModeEvent kept as a sticky event turns the developer rows
        // on; in the other branch the spinner never gets an adapter.
        if (BuildInfo.isDebug() || QEventBus.getEventBus().getStickyEvent(EventMessages.DebugModeEvent.class) != null) {
            testaddress_view.setVisibility(View.VISIBLE);
            nightmode_view.setVisibility(View.VISIBLE);
            webviewTest_view.setVisibility(View.VISIBLE);
            ArrayAdapter<String> addressAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, ApiClient.getAddresses());
            addressAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            addressSpinner.setAdapter(addressAdapter);
            // The selection is restored from AccountSession before the listener is attached, and
            // each later choice writes its position back, so the spinner index and the stored
            // address index name the same entry of ApiClient.getAddresses().
            int addressIndex = AccountSession.getInstance().getAddressIndex();
            addressSpinner.setSelection(addressIndex);
            addressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    AccountSession.getInstance().setAddressIndex(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            layout_token.setVisibility(View.VISIBLE);
            layout_ws.setVisibility(View.VISIBLE);
            layout_push_client_id.setVisibility(View.VISIBLE);
        } else {
            testaddress_view.setVisibility(View.GONE);
            nightmode_view.setVisibility(View.GONE);
            webviewTest_view.setVisibility(View.GONE);
            layout_token.setVisibility(View.GONE);
            layout_ws.setVisibility(View.GONE);
            layout_push_client_id.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLogin() {

    }

    @Override
    public void onLoginCanceled() {

    }

    /**
     * Only the personal-information row is hidden; the avatar and uid are left as they were.
     */
    @Override
    public void onLogout() {
        layoutPersonalInformation.setVisibility(View.GONE);
    }

    @Override
    public void onAccountChanged() {

    }

    private boolean isLoggedIn() {
        return UserManager.isLoggedOut() ? false : true;
    }

    /**
     * 加载用户头像
     */
    private void loadUserAvatar(String uid) {
        // On success the WeMediaChannel goes to showAvatar; on failure onError prints the trace
        // and shows a toast.
        requestMediaChannel(uid)
                .a(f.a.b.a_2.a())
                .a(
                        this::showAvatar,
                        SettingsActivity::onError);
    }

    /**
     * 请求号主数据
     */
    private f.c_2<WeMediaChannel> requestMediaChannel(String uid) {
        // Each response is passed to checkErrnoZero and reduced to its getData() payload, with
        // bindToLifecycle() applied last, so callers receive the WeMediaChannel rather than the
        // wrapper.
        return ApiClient.getInstance()
                .fetchMediaChannel(uid)
                /**
                 * returns true if no errno
                 */
                .b(SettingsActivity::checkErrnoZero)
                .f(modelBase -> modelBase.getData())
                .b(f.h.a_2.d())
                .a(bindToLifecycle());
    }

    /**
     * R.string.eq is the same message SignatureEditActivity shows when no network is available.
     */
    private static void onError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtils.show(R.string.eq);
    }

    /**
     * Only errno 0 counts as success: a response with errno 0 gives true and one with errno 1
     * gives false.
     */
    private static Boolean checkErrnoZero(ModelBase modelBase) {
        return modelBase.getErrno() == 0;
    }

    /**
     * 显示用户头像
     */
    private void showAvatar(WeMediaChannel mediaChannel) {
        // Hands the channel's icon to the image view together with loadAvatarImage, which applies
        // an AvatarTransformation to the load.
        ivAvatar.loadImageWithCallback(mediaChannel.getIcon(),
                this::loadAvatarImage);
    }

    private void loadAvatarImage(com.bumptech.glide.c_2 glide, ImageView imageView) {
        glide.c()
                .a(new com.bumptech.glide.load.g[]{new AvatarTransformation(this)})
                .a(R.drawable.k1)
                .a(imageView);
    }

    /**
     * Every bound clickable id lands here and is dispatched by view.getId(); the jn, k1 and jy
     * branches record a statistics event before starting their screen.
     */
    @OnClick({R.id.jn, R.id.jo, R.id.jq, R.id.js, R.id.jv, R.id.jw, R.id.k1, R.id.jz, R.id.jy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jn:
                QHStatAgent.onEvent(this, "zpd_user_avatar");
                AccountManagementActivity.start(this);
                break;
            case R.id.jo:
                showAvatarChooser();
                break;
            case R.id.jq://消息推送
                // The new state is written to AppSettings and then read back to choose between
                // turning push on or off, so the push client follows the stored flag.
                cbReceivePushEnable.setChecked(!cbReceivePushEnable.isChecked(), false);
                AppSettings.getInstance().setPushEnabled(cbReceivePushEnable.isChecked());
                if (AppSettings.getInstance().isPushEnabled())
                    PushManager.getInstance().turnOnPush(this);
                else
                    PushManager.getInstance().turnOffPush(this);
                break;
            case R.id.js://夜间模式
                cbNightMode.setChecked(!cbNightMode.isChecked(), false);
                // The daynight theme switches to night when the box is now checked and to day
                // otherwise.
                MultipleThemeManager.setTheme("daynight", cbNightMode.isChecked() ? "night" : "day");
                break;
            case R.id.jv://Html测试
                CommonWebViewActivity.start(this, "file:///android_asset/html/test.html");
                break;
            case R.id.jw://清理缓存
                showClearCacheDialog();
                break;
            case R.id.k1://关于，埋点
                QHStatAgent.onEvent(this, "zpd_user_about");
                startPage(AboutActivity.class);
                break;
            case R.id.jz://检查更新
                (new UpdateChecker(this, true, false)).startCheck();
                break;
            case R.id.jy://意见反馈，埋点
                QHStatAgent.onEvent(this, "zpd_user_feedback");
                startPage(FeedbackActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * The index argument is not used: the row is redrawn from the value in AppSettings, so the new
     * index has to be saved before this callback runs.
     */
    private void refreshFontSize(int index) {
        showFontSize();
    }

    /**
     * Opens a ClearCacheDialog whose callback is refreshFontSize, so the font-size row is redrawn
     * when the dialog calls back.
     */
    private void showAvatarChooser() {
        (new ClearCacheDialog(this, this::refreshFontSize))
                .show();
    }

    /**
     * 显示清空缓存对话框
     */
    private void showClearCacheDialog() {
        // Of the two handlers, the first goes to onClearCacheConfirmed and the second only
        // dismisses the dialog.
        DialogUtils.showConfirmDialog(this,
                getString(R.string.bv),
                getString(R.string.bs),
                (dialog, which) -> onClearCacheConfirmed(dialog),
                getString(R.string.br),
                (dialog, which) -> dialog.dismiss());
    }

    private static void onClearCacheConfirmed(DialogInterface dialog) {
        dialog.dismiss();
        ToastUtils.show("清除缓存成功");
    }


    @Override
    protected void onDestroy() {
        // After super.onDestroy the fields are nulled and both registrations from initContent are
        // removed, so account callbacks and events stop being delivered to this activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        AccountManager.unregister(this);
        QEventBus.getEventBus().unregister(this);
    }

    @SuppressWarnings({"unused"})
    public void onEventMainThread(EventMessages.DebugModeEvent event) {
        updateDebugViews();
    }

    /**
     * Reloads with the current uid, only while logged in.
     */
    @SuppressWarnings({"unused"})
    public final void onEventMainThread(UserEvents.UserInfoChangedEvent event) {
        if (isLoggedIn()) {
            uid = UserManager.getInstance().getReal_uid();
            loadUserAvatar(uid);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
