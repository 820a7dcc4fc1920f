/*
 * Builds a settings screen: setContentView inflates the layout, registers the activity as an
 * account listener and event-bus subscriber, then wires every row in initView and shows or hides a
 * debug section in initDebugSettings. Rows open other screens, dialogs or an update check.
 * Switches write through PushHelper, ThemeManager, a debug flag or a server endpoint for
 * interaction messages. That last switch mirrors its checked state into the isCheck field, which
 * its click handler reads to choose the request to send. onDestroy undoes both registrations made
 * at setup.
 */
package com.bravero.module.settings.activity;

import android.Manifest;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.AppVersionUtils;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.DeviceId;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.push.PushHelper;
import com.bravero.router.UrlOpener;
import com.bravero.module.settings.R;
import com.bravero.module.settings.SettingsApi;
import com.bravero.module.settings.dialog.DebugVersionDialog;
import com.bravero.module.settings.dialog.FontSizeDialog;
import com.bravero.module.settings.display.DisplaySettings;
import com.bravero.multipletheme.manager.ThemeManager;
import com.bravero.multipletheme.widget.ThemedRelativeLayout;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bravero.multipletheme.widget.ThemedView;

import common.utils.AppBuildInfo;
import common.utils.CommonWebViewActivity;
import common.utils.cache.AppConfigStore;
import common.utils.eventbus.DebugEventMessages;
import common.utils.eventbus.QEventBus;
import common.utils.net.ApiClientFactory;
import common.utils.update.UpdateChecker;
import common.utils.utils.PointsToast;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.utils.logbackup.LogFileWriter;
import common.utils.widget.base.BaseActivity;

import java.util.List;

@ReportName(name = "设置")
@RouterExport
public class SettingsActivity extends BaseActivity implements AccountManager.AccountListener {
    private ThemedRelativeLayout layoutEditUserdata;
    private ThemedRelativeLayout layoutAccountManager;

    private SwitchCompat switchNightMode;
    private SwitchCompat switchSimulateMobile;
    private SwitchCompat switchInterMessageEnable;
    private TextView tvFontSize;
    private TextView tvDownloadPic;
    private TextView tvDebugVersion;
    private View tvPushTips;
    /**
     * Holds the interaction-message switch's checked state. The checked-change listener writes it,
     * including for programmatic setChecked calls, and the click handler reads it.
     */
    private Boolean isCheck;
    private Spinner spinnerTestAddress;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
        // Both registrations are removed in onDestroy; the bus registration is also what delivers
        // onEventMainThread.
        AccountManager.addListener(this);
        QEventBus.getEventBus().register(this);
        initToolbar();
        initView();
        // Must follow initView, because it uses tvDebugVersion and switchSimulateMobile, which are
        // only assigned there.
        initDebugSettings();
    }

    private void initToolbar() {
        configToolbar(0, R.string.my_settings);
    }

    /**
     * A titleId of 0 leaves the layout's own title text in place; the back button is wired in
     * every case.
     */
    private void configToolbar(int menuId, int titleId) {
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        if (titleId != 0) {
            toolbar_title.setText(titleId);
        }
        findViewById(R.id.layout_back).setOnClickListener(v -> onBackPressed());
    }

    private void initView() {
        spinnerTestAddress = (Spinner) findViewById(R.id.spinner_test_address);
        SwitchCompat switchReceivePushEnable = (SwitchCompat) findViewById(R.id.switch_receive_push);

        switchInterMessageEnable = (SwitchCompat) findViewById(R.id.switch_receive_interact_message);
        ThemedRelativeLayout rlInterMesg = (ThemedRelativeLayout) findViewById(R.id.rl_inter_mesg);
        ThemedView lineInterMesg = (ThemedView) findViewById(R.id.line_inter_mesg);

        tvPushTips = findViewById(R.id.tv_push_tips);

        switchNightMode = (SwitchCompat) findViewById(R.id.switch_night_mode);
        switchSimulateMobile = (SwitchCompat) findViewById(R.id.switch_simulate_mobile);
        TextView tvVersionName = (TextView) findViewById(R.id.tv_version_name);
        tvFontSize = (TextView) findViewById(R.id.tv_font_size);
        tvDownloadPic = (TextView) findViewById(R.id.tv_download_pic);
        tvDebugVersion = (TextView) findViewById(R.id.tv_debug_version);
        TextView tvDeviceId = (TextView) findViewById(R.id.tv_device_id);

        TextView tvImei = (TextView) findViewById(R.id.tv_imei);
        TextView tvAndroidId = (TextView) findViewById(R.id.tv_android_id);
        TextView tvSerial = (TextView) findViewById(R.id.tv_serial);
        TextView tvToken = (TextView) findViewById(R.id.tv_token);
        ThemedTextView tvPushClientId = (ThemedTextView) findViewById(R.id.tv_push_client_id);
        layoutEditUserdata = (ThemedRelativeLayout) findViewById(R.id.layout_edit_userdata);
        layoutAccountManager = (ThemedRelativeLayout) findViewById(R.id.layout_account_manager);
        TextView tvWS = (TextView) findViewById(R.id.tv_ws);

        // Login state is read only once, here. The AccountListener callbacks below are empty, so
        // these rows do not change if the session changes while the screen is open.
        if (isLogin()) {
            layoutAccountManager.setVisibility(View.VISIBLE);
            layoutEditUserdata.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_log_out).setVisibility(View.VISIBLE);
        } else {
            layoutEditUserdata.setVisibility(View.GONE);
            layoutAccountManager.setVisibility(View.GONE);
            findViewById(R.id.tv_log_out).setVisibility(View.GONE);
        }

        findViewById(R.id.tv_log_out).setOnClickListener(v -> showLogoutDialog());

        findViewById(R.id.layout_edit_userdata).setOnClickListener(v -> UrlOpener.open(SettingsActivity.this, "settings", "edituserdata", null));

        findViewById(R.id.layout_account_manager).setOnClickListener(v -> UrlOpener.open(SettingsActivity.this, "settings", "accountmanager", null));

        findViewById(R.id.layout_font_size).setOnClickListener(v -> showFontSettingDialog());
        findViewById(R.id.layout_download_pic).setOnClickListener(v -> showDownloadPicDialog());
        findViewById(R.id.layout_webview_test).setOnClickListener(v -> CommonWebViewActivity.open(this, "file:///android_asset/html/test.html"));
        findViewById(R.id.layout_debug_version).setOnClickListener(v -> {
            DebugVersionDialog debugVersionDialog = new DebugVersionDialog(SettingsActivity.this);
            // The dialog's callback re-reads the stored debug version so the label shows whatever
            // the dialog saved.
            debugVersionDialog.show(() -> tvDebugVersion.setText(AppConfigStore.getDebugVersion()));
        });

        findViewById(R.id.layout_clear_cache).setOnClickListener(v -> {
            ActionLogger.logActionField("me_settings_diy", "clean", "1");
            showClearCacheDialog();
        });
        findViewById(R.id.layout_upgrade).setOnClickListener(v -> {
            //检测更新

            ActionLogger.logActionField("me_settings_diy", "btn_update", "1");

            // From Android O on, installing an APK needs the user's install-unknown-apps
            // permission. If it is missing it is requested first, and the update check runs once a
            // result arrives, whether granted is true or false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

               boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();

                if (!haveInstallPermission){
                    new com.tbruyelle.rxpermissions.RxPermissions(SettingsActivity.this)
                            .request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                            .subscribe(granted -> {
                                new UpdateChecker(SettingsActivity.this, true, false).check(null);
                            });//没有安装权限就申请安装权限
                }else {
                    //检测更新
                    new UpdateChecker(SettingsActivity.this, true, false).check(null);
                }
            }else {
                //检测更新
                new UpdateChecker(SettingsActivity.this, true, false).check(null);
            }
        });
        findViewById(R.id.layout_about).setOnClickListener(v -> openActivity(AboutActivity.class));

        // The switch is set before its listener is attached, so restoring the saved state does not
        // turn push on or off or request points. The tip is only made visible here when push is
        // off.
        switchReceivePushEnable.setChecked(PushHelper.isPushTurnedOn(this));
        if (!switchReceivePushEnable.isChecked()) {
            tvPushTips.setVisibility(View.VISIBLE);
        }
        switchReceivePushEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                PushHelper.turnOnPush(this);

                tvPushTips.setVisibility(View.GONE);

                // Runs on every switch to on, not only the first.
                PointsToast.requestPoints(true, this, "app_open_push", "", "", "", 12);

            } else {
                PushHelper.turnOffPush(this);

                tvPushTips.setVisibility(View.VISIBLE);
            }
        });

        //获取交互消息按钮的状态
        if (UserSession.getCurrentUser() != null) {
            // The interaction-message row is shown, and its server state fetched, only when a
            // current user exists.
            rlInterMesg.setVisibility(View.VISIBLE);
            lineInterMesg.setVisibility(View.VISIBLE);
            getInterMegBtnStatus();
        } else {
            rlInterMesg.setVisibility(View.GONE);
            lineInterMesg.setVisibility(View.GONE);
        }
        //设置交互消息按钮的打开或关闭
        switchInterMessageEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CompoundButton toggles itself before calling the click listener, so isCheck
                // already holds the new state. For example, turning the switch on sets isCheck to
                // true, which sends 0 (open); turning it off sends 1 (close).
                if (isCheck) {
                    setInteractMessageStatus(0);
                } else {
                    setInteractMessageStatus(1);
                }
            }
        });
        // This listener also runs when server responses call setChecked, which keeps isCheck in
        // step with them.
        switchInterMessageEnable.setOnCheckedChangeListener((buttonView, isChecked) -> isCheck = isChecked);

        // The saved mode is applied before the listener exists, so opening the screen does not
        // re-apply the theme. Each toggle afterwards sets the "daynight" theme to "night" or
        // "day".
        switchNightMode.setChecked(DisplaySettings.getInstance().isNightMode());
        switchNightMode.setOnCheckedChangeListener((buttonView, isChecked) -> ThemeManager.setThemeMode("daynight",(switchNightMode.isChecked() ? "night" : "day")));
        String versionName = AppVersionUtils.getVersionName();
        String versionText = getString(R.string.version_name, versionName);
        tvVersionName.setText(versionText);
        tvDeviceId.setText(DeviceId.getDeviceId());
        tvWS.setText(AppConfigStore.getWebSocketUrl());
        tvPushClientId.setText(PushHelper.getClientId(SettingsActivity.this));
        tvWS.setText(AppConfigStore.getWebSocketUrl());
        findViewById(R.id.layout_delete_account).setOnClickListener(v -> showDeleteAccountDialog());
        // Passing false shows the current size without logging a font action.
        updateFontSizeSetting(false);
        updateDownloadPicSetting();
    }

    private void showDeleteAccountDialog() {
        // On confirm, AccountManager.logout runs with its result on the main thread and bound to
        // the lifecycle. The screen closes only for a non-null response with errno 0; otherwise it
        // stays open.
        DialogUtils.showTwoButtonDialogWithDelay(this, null,
                getString(R.string.dialog_delete_account_alert),
                getString(R.string.dialog_button_delete_account),
                (View.OnClickListener) view -> AccountManager.logout().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(it -> {
                    if (it != null && it.errno == 0) {
                        onBackPressed();
                    }
                }), getString(R.string.dialog_button_cancel), null, 4000);
    }

    private void updateFontSizeSetting(boolean isClick) {
        // The stored index both tags the log entry and selects the label, so it must be a valid
        // position in getFontSizeTitles.
        int fontSize = DisplaySettings.getInstance().getFontSizeIndex();
        if (isClick) {
            ActionLogger.logActionField("me_settings_diy", "btn_font", String.valueOf(fontSize));
        }
        tvFontSize.setText(DisplaySettings.getFontSizeTitles().get(fontSize));
    }

    private void updateDownloadPicSetting() {
        tvDownloadPic.setText(DisplaySettings.getDownloadPicTitles().get(DisplaySettings.getInstance().getDownloadPicIndex()));
    }

    /**
     * 获取交互消息开关按钮
     */
    private void getInterMegBtnStatus() {
        // is_close 0 checks the switch and 1 unchecks it; any other value leaves it unchanged. A
        // non-zero errno shows the server's message instead.
        ApiClientFactory.getApiOfType(7, SettingsApi.class)
                .fetchMessageCloseStatus()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(it -> {
                    if (it.getErrno() == 0) {
                        if (it.getData().getIs_close() == 0) {
                            switchInterMessageEnable.setChecked(true);
                        } else if (it.getData().getIs_close() == 1) {
                            switchInterMessageEnable.setChecked(false);
                        }
                    } else {
                        ToastUtil.show(it.getErrmsg());
                    }
                });
    }

    /**
     * 设置交互消息开关
     *
     * @param isClose 是否关闭: 0 开启 1 关闭
     */
    private void setInteractMessageStatus(int isClose) {
        // On errno 0 the switch is set to match the value sent, so the server reply settles the
        // final state. For example, isClose 1 unchecks it.
        ApiClientFactory.getApiOfType(7, SettingsApi.class)
                .updateMessageClose(isClose)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(it -> {
                    if (it.getErrno() == 0) {
                        if (isClose == 1) {
                            switchInterMessageEnable.setChecked(false);
                        } else if (isClose == 0) {
                            switchInterMessageEnable.setChecked(true);
                        }
                    } else {
                        ToastUtil.show(it.getErrmsg());
                    }
                }, Throwable::printStackTrace);
    }

    private void initDebugSettings() {
        // The section shows in debug builds, or once a sticky DebugStatusEvent has been posted,
        // even before this screen opened. onEventMainThread reruns this so the section can appear
        // while the screen is open.
        if (!AppBuildInfo.isDebugMode() && QEventBus.getEventBus().getStickyEvent(DebugEventMessages.DebugStatusEvent.class) == null) {
            findViewById(R.id.ll_debug_layout).setVisibility(View.GONE);
        } else {
            tvDebugVersion.setText(AppConfigStore.getDebugVersion());
            findViewById(R.id.ll_debug_layout).setVisibility(View.VISIBLE);
            // Here the listener is attached before setChecked. Restoring the stored value
            // therefore also writes it back through setSimulateMobile. Each rerun replaces the
            // previous listener.
            switchSimulateMobile.setOnCheckedChangeListener((buttonView, isChecked) -> BTimeUtils.ThreadCompat.setSimulateMobile(switchSimulateMobile.isChecked()));
            switchSimulateMobile.setChecked(BTimeUtils.ThreadCompat.isSimulateMobile());
        }
    }

    private void showFontSettingDialog() {
        // The lev value from the dialog is ignored; the label is re-read from DisplaySettings and
        // the choice is logged.
        FontSizeDialog fontSizeDialog = new FontSizeDialog(this, lev -> updateFontSizeSetting(true));
        fontSizeDialog.getDialog();
    }

    private void showDownloadPicDialog() {
        // The options sit in a plain LinearLayout, not a RadioGroup, so the click handler enforces
        // a single selection by hand.
        AlertDialog dialog = new AlertDialog.Builder(SettingsActivity.this).create();
        dialog.setTitle(R.string.settings_item_download_pic);
        LinearLayout radioGroup = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.radio_group_layout, null);
        List<String> list = DisplaySettings.getDownloadPicTitles();
        for (int i = 0; i < list.size(); i++) {
            View option = LayoutInflater.from(this).inflate(R.layout.radio_item_layout, null);
            ((RadioButton) option).setText(list.get(i));
            if (i == DisplaySettings.getInstance().getDownloadPicIndex()) {
                ((RadioButton) option).setChecked(true);
            }
            option.setOnClickListener((View v) -> {
                // Children are added in list order, so a child's position j equals its title
                // index. Tapping the third option stores 2, checks only that button, refreshes the
                // label and closes the dialog.
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    RadioButton radio = (RadioButton) radioGroup.getChildAt(j);
                    if (radio.equals(v)) {
                        radio.setChecked(true);
                        DisplaySettings.getInstance().setDownloadPic(j);
                    } else {
                        radio.setChecked(false);
                    }
                }
                updateDownloadPicSetting();
                dialog.dismiss();
            });
            radioGroup.addView(option);
        }
        dialog.setView(radioGroup);
        dialog.show();
    }

    private void showClearCacheDialog() {
        DialogUtils.showTwoButtonDialog(this, null, getString(R.string.dialog_clear_cache_alert), getString(R.string.dialog_button_confirm), (View.OnClickListener) config -> {
            // The success toast shows on every confirm. Only debug builds also clear the log-file
            // backup.
            ToastUtil.show("清除缓存成功");
            if (AppBuildInfo.isDebugMode()) {
                LogFileWriter.getInstance().clearBackup();
            }
        }, getString(R.string.dialog_button_cancel), null);
    }

    private void showLogoutDialog() {
        // Confirming calls AccountManager.unbind and closes the screen only when the response is
        // non-null with errno 0.
        DialogUtils.showTwoButtonDialog(SettingsActivity.this, null, getString(R.string.dialog_exit_alert), getString(R.string.dialog_button_confirm), (View.OnClickListener) config -> AccountManager.unbind().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(it -> {
            if (it != null && it.errno == 0) {
                onBackPressed();
            }
        }), getString(R.string.dialog_button_cancel), null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AccountManager.removeListener(this);
        QEventBus.getEventBus().unregister(this);
    }


    /**
     * Delivered on the main thread by the event bus registered in setContentView. It re-evaluates
     * whether the debug section is shown.
     */
    public void onEventMainThread(DebugEventMessages.DebugStatusEvent event) {
        initDebugSettings();
    }

    /**
     * Every AccountListener callback here is empty; the activity registers as a listener but does
     * not react to account events.
     */
    @Override
    public void onLoginSuccess(int type) {

    }

    @Override
    public void onLoginFailed(int type) {

    }

    @Override
    public void onBindSuccess(int type, ModelBase<User> result) {

    }

    @Override
    public void onBindFailed(int type) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onShareSuccess(int type) {

    }

    @Override
    public void onUnregisterAccount() {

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

    public boolean isLogin() {
        // Logged in means the session does not report being logged out.
        return !UserSession.isLoggedOut();
    }
}
