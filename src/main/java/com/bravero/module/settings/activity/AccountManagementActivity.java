/*
 * Account management screen that shows the user's bound phone number and the WeChat, Weibo and QQ
 * binding state, and lets the user bind, unbind or change these or upload a cropped avatar.
 * setContentView registers the screen with AccountManager and the event bus, finds the views, then
 * calls updateWeMediaChannel. That call loads the channel, stores its phone number in mobile, and
 * then calls getCheckingStatus, which decides which third-party rows show and what they say. The
 * mobile field and the label on each row are shared state: onClick reads them to pick between a
 * bind flow and an unbind dialog. onActivityResult runs the camera or gallery result through
 * startPhotoCrop, then decodes the crop and uploads it through updateUserInfo.
 */
package com.bravero.module.settings.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.oauth2.qq.QqLoginHelper;
import com.bravero.account.oauth2.weibo.WeiboAuthManager;
import com.bravero.account.oauth2.wxapi.WeChatAuthManager;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.settings.R;
import com.bravero.module.settings.SettingsApi;
import com.bravero.module.settings.model.CheckingStatusResult;
import com.bravero.router.UrlOpener;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.qihoo.sdk.report.QHStatAgent;
import com.tencent.tauth.Tencent;

import common.service_interface.IWemediaChannelService;
import common.utils.config.AppConfig;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;
import common.utils.model.user.WeMediaChannel;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ActivityUtil;
import common.utils.utils.CryptoUtil;
import common.utils.utils.FileUriUtils;
import common.utils.utils.dialog.DialogUtils;
import common.utils.utils.annotation.ReportName;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.base.BaseActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 账号管理
 */

@ReportName(name = "账号管理")
@RouterExport
public class AccountManagementActivity extends BaseActivity implements View.OnClickListener, AccountManager.AccountListener {
    /**
     * Row containers. Their visibility and enabled state change with the binding status, so a row
     * may be hidden or ignore taps even though its click listener stays set.
     */
    private View layoutPhoneBinding, layoutPswChange, layoutWeixinBinding, layoutWeiboBinding, layoutQQBinding;
    private View viewChangePasswordCutOff;
    private TextView tvMobilePhoneNum, tvWeixinBinding, tvWeiboBinding, tvQQBinding, toolbar_title;
    /**
     * Phone number bound to the channel. It stays null until updateWeMediaChannel succeeds. It
     * controls whether the password row shows, whether bound rows are enabled in setBindingText,
     * and which branch onClick takes.
     */
    private String mobile;

    private WeMediaChannel weMediaChannel;
    /**
     * Only chooses the wording of the toasts shown by updateUserInfo.
     */
    private boolean isAuthenticated;

    /**
     * Last successfully decoded cropped bitmap, kept after it is passed to updateUserInfo.
     */
    private Bitmap mIcBmp;
    /**
     * Destination of the crop output. startPhotoCrop sets it, and the request-3 branch of
     * onActivityResult reads the cropped image back from it.
     */
    private Uri mTmpFileUri;
    /**
     * Path of a camera photo. Request 1 turns it into the crop source, a cancelled result triggers
     * a media scan of it, and deleteTempFiles removes it.
     */
    private String mTempPictureName;


    private CheckingStatusResult checkingStatus;

    /**
     * Intent action and extra keys for the external crop activity built in startPhotoCrop.
     */
    private static final String CROP_ACTION = "com.android.camera.action.CROP";
    private static final String CROP = "crop";
    private static final String TRUE_STRING = "true";
    private static final String SCALE = "scale";
    private static final String NO_FACE_DETEC = "noFaceDetection";

    private static final String OUTPUT_FORMAT = "outputFormat";
    private static final String RETURN_DATA = "return-data";

    private static final String ASPECT_X = "aspectX";
    private static final String ASPECT_Y = "aspectY";
    private static final String OUTPUT_X = "outputX";
    private static final String OUTPUT_Y = "outputY";

    /**
     * A 1:1 aspect ratio with a 500 by 500 output, so the cropped avatar is always square.
     */
    private final static int CHANNEL_ICON_ASPECTX = 1;
    private final static int CHANNEL_ICON_ASPECTY = 1;
    private final static int CHANNEL_ICON_OUTPUTX = 500;
    private final static int CHANNEL_ICON_OUTPUTY = 500;

    /**
     * Crop output uses one fixed file name under the app root, so each crop overwrites the
     * previous one until deleteTempFiles removes it.
     */
    private static final String TEMP_LOCATION = AppConfig.rootDirName + "tmp/";
    private static final String CROP_TEMP_LOCATION = TEMP_LOCATION + "crop.jpg";
    private static final String EXTEND_NAME = ".jpg";
    /**
     * Request code given to BindPhoneActivity when an already bound number is changed.
     */
    private static final int TAG_CHANGE_MOBILE = 277;

    private Toolbar mToolbar;
    /**
     * Adds no extras because the screen loads all of its state from the current session.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AccountManagementActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_account_management);
        AccountManager.addListener(this);
        QEventBus.getEventBus().register(this);

        QHStatAgent.onEvent(this, "mine_tab_account_show");
        ActionLogger.logAction("mine_tab_account_show");

        initView();
        initToolbar();

        updateWeMediaChannel();
    }

    /**
     * A profile edit arrives without a bitmap. If both nickname and signature are empty,
     * updateUserInfo returns without a request.
     */
    public final void onEventMainThread(UserEventMessages.ProfileEvent event) {
        updateUserInfo(null, event.nickname, event.signature, event.reqpos);
    }

    /**
     * Closes the one-key login auth page and reloads the channel and binding rows.
     */
    public void onEventMainThread(UserEventMessages.ClearEvent event) {
        if (event != null) {
            OneKeyLoginManager.getInstance().finishAuthActivity();
            updateWeMediaChannel();
        }
    }

    private void initView() {
        // The change-password click is registered through a fresh lookup of the same view that
        // layoutPswChange holds.
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);

        tvMobilePhoneNum = (TextView) findViewById(R.id.tv_mobile_phone_num);
        layoutPhoneBinding = findViewById(R.id.layout_phone_binding);

        layoutPswChange = findViewById(R.id.layout_change_password);
        layoutWeixinBinding = findViewById(R.id.layout_weixin_binding);
        layoutWeiboBinding = findViewById(R.id.layout_weibo_binding);
        layoutQQBinding = findViewById(R.id.layout_qq_binding);

        viewChangePasswordCutOff = findViewById(R.id.view_change_password_cut_off);

        tvWeixinBinding = (TextView) findViewById(R.id.tv_weixin_binding);
        tvWeiboBinding = (TextView) findViewById(R.id.tv_weibo_binding);
        tvQQBinding = (TextView) findViewById(R.id.tv_qq_binding);

        findViewById(R.id.layout_change_password).setOnClickListener(this);

        layoutPhoneBinding.setOnClickListener(this);
        layoutWeixinBinding.setOnClickListener(this);
        layoutWeiboBinding.setOnClickListener(this);
        layoutQQBinding.setOnClickListener(this);
    }

    private void initToolbar() {
        // The built-in title is blanked so only the custom toolbar_title text shows, and the
        // navigation icon acts as back.
        mToolbar.setTitle("");
        toolbar_title.setText(R.string.settings_item_account_management);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Returns silently when there is no logged-in user with a real uid, or when the wemedia
     * channel service cannot be resolved. In that case mobile and the rows keep their previous
     * state.
     */
    private void updateWeMediaChannel() {
        if (UserSession.getCurrentUser() == null || TextUtils.isEmpty(UserSession.getCurrentUser().getReal_uid())) {
            return;
        }
        IWemediaChannelService wemediaChannelService = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        if (wemediaChannelService == null) {
            return;
        }
        wemediaChannelService.getWemediaChannel(UserSession.getCurrentUser().getReal_uid(), true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wemedia -> {
                    if (wemedia != null) {
                        // The service returns an untyped result, so it is cast here. mobile must
                        // be assigned before setBindingText runs, because that method reads it.
                        weMediaChannel = (WeMediaChannel) wemedia;
                        mobile = weMediaChannel.getMobile();
                        if (!TextUtils.isEmpty(mobile)) {
                            setBindingText(layoutPhoneBinding, tvMobilePhoneNum, mobile);
                        }
                        // With no phone number the change-password row and its divider are hidden,
                        // since that flow is started with mobile.
                        layoutPswChange.setVisibility(TextUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
                        viewChangePasswordCutOff.setVisibility(TextUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
                        // Binding rows are refreshed only after the channel loads, so
                        // getCheckingStatus always sees the current mobile.
                        getCheckingStatus();
                    }
                }, throwable -> {
                    // A failed channel load only shows a network toast, and the binding rows are
                    // left unchanged.
                    throwable.printStackTrace();
                    ToastUtil.show(R.string.net_error);
                });
    }

    private void getCheckingStatus() {
        // Uses API client type 3. Responses with a non-zero errno are dropped by the filter, so
        // the rows simply keep their current state.
        SettingsApi api = ApiClientFactory
                .getApiOfType(3, SettingsApi.class);
        api.getCheckingStatus("normal")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .filter(wemedia -> wemedia.getErrno() == 0)
                .map(status -> status.getData())
                .subscribe(result -> {
                    // src names the third-party account the user logged in with. It shows only
                    // that row, with a label that depends on whether a phone number exists.
                    String src = result.getUinfo().getSrc();

                    if (!TextUtils.isEmpty(src)) {
                        // Example: src "weibo" with no phone shows only the Weibo row, labelled
                        // bound, disabled and without an arrow. With a phone number the row reads
                        // go_unbind and taps open the unbind dialog. A non-empty src matching no
                        // case leaves the rows untouched.
                        if (TextUtils.isEmpty(mobile)) {
                            switch (src) {
                                case "wechat":
                                    setBindingText(layoutWeixinBinding, tvWeixinBinding, getString(R.string.bound));
                                    showThreeLoginUi(true, false, false, false);
                                    break;
                                case "weibo":
                                    setBindingText(layoutWeiboBinding, tvWeiboBinding, getString(R.string.bound));
                                    showThreeLoginUi(false, true, false, false);
                                    break;
                                case "qq":
                                    setBindingText(layoutQQBinding, tvQQBinding, getString(R.string.bound));
                                    showThreeLoginUi(false, false, false, true);
                                    break;
                            }
                        } else {
                            switch (src) {
                                case "wechat":
                                    setBindingText(layoutWeixinBinding, tvWeixinBinding, getString(R.string.go_unbind));
                                    showThreeLoginUi(true, false, false, false);
                                    break;
                                case "weibo":
                                    setBindingText(layoutWeiboBinding, tvWeiboBinding, getString(R.string.go_unbind));
                                    showThreeLoginUi(false, true, false, false);
                                    break;
                                case "qq":
                                    setBindingText(layoutQQBinding, tvQQBinding, getString(R.string.go_unbind));
                                    showThreeLoginUi(false, false, false, true);
                                    break;
                            }
                        }
                    } else {
                        // An empty src means no third-party login, so all rows show and invite
                        // binding.
                        showThreeLoginUi(true, true, true, true);
                        setUnbindingText();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * The Weixin, Weibo and QQ rows follow the first, second and fourth flags respectively.
     */
    private void showThreeLoginUi(boolean wxVisible, boolean wbVisible, boolean qhVisible, boolean qqVisible) {
        layoutWeixinBinding.setVisibility(wxVisible ? View.VISIBLE : View.GONE);
        layoutWeiboBinding.setVisibility(wbVisible ? View.VISIBLE : View.GONE);
        layoutQQBinding.setVisibility(qqVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks a row as bound. Without a phone number the row is disabled and loses its arrow, so it
     * no longer responds to clicks. With a phone number it stays tappable and shows an arrow.
     */
    private void setBindingText(View parentView, TextView tv, String text) {
        tv.setText(text);
        tv.setTextColor(getResources().getColor(R.color.color4));

        if (TextUtils.isEmpty(mobile)) {
            tv.setCompoundDrawables(null, null, null, null);
            parentView.setEnabled(false);
        } else {
            parentView.setEnabled(true);
            Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_arrow_right_gray);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so intrinsic
            // bounds are set first.
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            tv.setCompoundDrawables(null, null, rightDrawable, null);
        }
    }

    /**
     * Resets all three third-party rows to the "go to binding" state. Each row is enabled, so taps
     * start an authorization.
     */
    private void setUnbindingText() {
        setUnBindingText(layoutWeixinBinding, tvWeixinBinding, getString(R.string.go_to_binding));
        setUnBindingText(layoutWeiboBinding, tvWeiboBinding, getString(R.string.go_to_binding));
        setUnBindingText(layoutQQBinding, tvQQBinding, getString(R.string.go_to_binding));
    }

    /**
     * Unlike setBindingText, this always enables the row and shows the arrow, whatever mobile
     * holds.
     */
    private void setUnBindingText(View parentView, TextView tv, String text) {
        tv.setText(text);
        tv.setTextColor(getResources().getColor(R.color.c10));
        parentView.setEnabled(true);
        Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_arrow_right_gray);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        tv.setCompoundDrawables(null, null, rightDrawable, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountManager.removeListener(this);
        QEventBus.getEventBus().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            if (mTempPictureName != null) {
                File file = new File(mTempPictureName);
                if (file.exists()) {
                    runMediaScanner();
                }
            }
        } else {
            Uri uri = null;
            // 1: photo taken into mTempPictureName, 2: picture picked from the gallery
            switch (requestCode) {
                case 1:
                    if (!TextUtils.isEmpty(mTempPictureName)) {
                        uri = FileUriUtils.getFileUri(this, new File(mTempPictureName));
                    }
                    break;
                case 2:
                    if (data != null) {
                        uri = data.getData();
                    }
                    break;
            }
            switch (requestCode) {
                case 1:
                case 2:
                    // A null uri, such as a gallery result without data, makes startPhotoCrop
                    // return without cropping.
                    startPhotoCrop(uri);
                    break;
                default:
                    // Each non-image result is offered to the Weibo handler, then checked against
                    // the QQ, crop and channel-reload codes below, and finally passed to super.
                    WeiboAuthManager.INSTANCE.handleActivityResult(requestCode, resultCode, data);
                    // QQ SDK request codes
                    if (requestCode == 11101 || requestCode == 10102) {
                        Tencent.onActivityResultData(requestCode, resultCode, data, QqLoginHelper.authListener);
                    }

                    // 3: result of the crop started in startPhotoCrop
                    if (requestCode == 3) {
                        // The crop was told not to return data inline, so the image is read from
                        // mTmpFileUri. data only has to be non-null.
                        if (data != null) {
                            Bitmap bitmap = null;
                            try (InputStream cropStream = getContentResolver().openInputStream(mTmpFileUri)) {
                                bitmap = BitmapFactory.decodeStream(cropStream);
                            } catch (IOException e) {
                                // If opening or decoding fails, bitmap stays null. Nothing is
                                // uploaded and the temporary files are kept.
                                e.printStackTrace();
                            }
                            if (bitmap != null) {
                                mIcBmp = bitmap;
                                // Empty nickname and summary still pass the early return in
                                // updateUserInfo because the bitmap is non-null. Only the avatar
                                // is sent.
                                updateUserInfo(mIcBmp, "", "", "nomal");
                                deleteTempFiles();
                            }
                        }
                    }

                    // Request 99 is the phone-binding route opened from onClick. A successful
                    // result reloads the channel so the new number and rows appear.
                    if (resultCode == Activity.RESULT_OK && requestCode == 99) {
                        updateWeMediaChannel();
                    }

                    // Result code 111 for request 112 also triggers a reload of the channel and
                    // rows.
                    if (resultCode == 111 && requestCode == 112) {
                        updateWeMediaChannel();
                    }
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Removes the crop output and any camera photo. It runs only after a cropped bitmap has been
     * decoded successfully.
     */
    private void deleteTempFiles() {
        File file = new File(CROP_TEMP_LOCATION);
        if (file.exists()) {
            file.delete();
        }
        if (mTempPictureName != null) {
            File file1 = new File(mTempPictureName);
            if (file1.exists()) {
                file1.delete();
            }
        }
    }

    /**
     * Builds an external crop request for a 500 by 500 square JPEG. The result is written to
     * MediaStore.EXTRA_OUTPUT instead of being returned in the intent. The result comes back as
     * request 3.
     */
    private void startPhotoCrop(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(CROP_ACTION);
        intent.putExtra(CROP, TRUE_STRING);
        intent.putExtra(SCALE, true);
        intent.putExtra(NO_FACE_DETEC, true);
        intent.putExtra(OUTPUT_FORMAT, Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(RETURN_DATA, false);
        intent.putExtra(ASPECT_X, CHANNEL_ICON_ASPECTX);
        intent.putExtra(ASPECT_Y, CHANNEL_ICON_ASPECTY);
        intent.putExtra(OUTPUT_X, CHANNEL_ICON_OUTPUTX);
        intent.putExtra(OUTPUT_Y, CHANNEL_ICON_OUTPUTY);
        FileUriUtils.setIntentUriAndType(this, intent, "image/*", uri, true);

        try {
            File tempPathFile = new File(TEMP_LOCATION);
            if (!tempPathFile.exists()) {
                // The temporary directory may not exist yet, and the crop app can only write its
                // output once the directory is there.
                tempPathFile.mkdirs();
            }
            File tempFile = new File(CROP_TEMP_LOCATION);
            mTmpFileUri = FileUriUtils.getFileUri(this, tempFile);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, mTmpFileUri);

            // Grants access to the output uri so the crop activity can write the file that
            // onActivityResult later reads.
            FileUriUtils.grantUriPermissionsToIntent(this, intent, mTmpFileUri, true);
            startActivityForResult(intent, 3);
        } catch (Exception e) {
            // Any failure while preparing or starting the crop is only printed. No crop starts and
            // mTmpFileUri may already point at the new file.
            e.printStackTrace();
        }
    }

    /**
     * Scans the single camera photo path as image/jpeg, with no completion callback.
     */
    private void runMediaScanner() {
        String[] paths = new String[1];
        String[] mimeTypes = new String[1];

        mimeTypes[0] = "image/jpeg";
        paths[0] = mTempPictureName;
        MediaScannerConnection.scanFile(this, paths, mimeTypes, null);
    }

    /**
     * Sends nickname, summary and an optional encoded avatar to editUserChannel. It returns early
     * when there is nothing to change or no logged-in user with a real uid. An absent bitmap is
     * sent as an empty string.
     */
    private void updateUserInfo(Bitmap bitmap, String nickName, String summary, String reqpos) {
        if (bitmap == null && TextUtils.isEmpty(nickName) && TextUtils.isEmpty(summary)) {
            return;
        }
        if (UserSession.getCurrentUser() == null
                || TextUtils.isEmpty(UserSession.getCurrentUser().getReal_uid())) {
            return;
        }

        // The dialog cannot be cancelled, so it blocks input until next, error or completion
        // dismisses it.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setIndeterminate(true);
        dialog.setMessage("正在更新...");
        dialog.setCancelable(false);
        dialog.show();

        ApiClientFactory.getApi(SettingsApi.class)
                .editUserChannel(UserSession.getCurrentUser().getReal_uid(), nickName, summary,
                        bitmap == null ? "" : ActivityUtil.encodeBitmap(bitmap), reqpos)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .flatMap(result -> {
                    // Both outcomes go down one stream. A failure becomes its error message
                    // String, and the subscriber tells the two apart with instanceof String.
                    if (result.getErrno() != 0) {
                        return Observable.just(result.getErrmsg());
                    }
                    return Observable.just(result.getData());
                })
                .subscribe(result -> {
                    if (result instanceof String) {
                        ToastUtil.show((String) result);
                    } else {
                        ToastUtil.show(isAuthenticated ? "提交成功" : "更新成功");

                        // On success, other screens are notified through DismissEvent and then
                        // ResetEvent, and this screen reloads the channel.
                        QEventBus.getEventBus().post(new UserEventMessages.DismissEvent());
                        QEventBus.getEventBus().post(new UserEventMessages.ResetEvent());
                        updateWeMediaChannel();
                    }
                    dialog.dismiss();
                }, e -> {
                    ToastUtil.show(isAuthenticated ? "提交失败" : "更新失败");
                    dialog.dismiss();
                }, dialog::dismiss);

    }

    @Override
    public void onClick(View v) {
        // Opens PhoneRegisterActivity with code 273 and the current number to change the password.
        if (v.getId() == R.id.layout_change_password) {
            PhoneRegisterActivity.start((Context) this, 273, mobile);
        } else if (v.getId() == R.id.layout_phone_binding) {
            String dialogTitle = getString(R.string.dialog_update_phone_number_title);
            String dialogStr = getString(R.string.dialog_update_phone_number_alert);

            // With a bound number, a confirm dialog leads to BindPhoneActivity for changing it.
            // Without one, the settings bind route opens with request 99, which onActivityResult
            // handles.
            if (!TextUtils.isEmpty(mobile)) {
                DialogUtils.showTwoButtonDialog(this, dialogTitle, dialogStr,
                    getString(R.string.dialog_button_confirm),
                    view -> {
                        BindPhoneActivity.startActivityForResult(AccountManagementActivity.this, TAG_CHANGE_MOBILE, mobile);
                    }, getString(R.string.dialog_button_cancel), null);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_INVOKE_TAG", 275);
                UrlOpener.open(AccountManagementActivity.this, 99, "settings", "bind", bundle);
            }
        } else if (v.getId() == R.id.layout_weixin_binding) {
            String dialogTitle = getString(R.string.dialog_unbind_title);
            String dialogStr = getString(R.string.dialog_unbind_wechat_alert);

            // The row label holds the state. Without a phone number, or when the label is not
            // go_unbind, a tap starts a new authorization. Otherwise it asks for confirmation
            // before unbinding. For example, a row reading go_to_binding goes straight to WeChat
            // auth.
            if (TextUtils.isEmpty(mobile) || !getString(R.string.go_unbind).equals(tvWeixinBinding.getText().toString())) {
                if (LogSwitch.isNetworkAvailable()) {
                    WeChatAuthManager.INSTANCE.sendAuthRequest("AUTH_BIND");
                    // Only the WeChat bind path sets RESULT_OK on this activity.
                    setResult(Activity.RESULT_OK);
                } else {
                    ToastUtil.show(R.string.net_error);
                }
                return;
            }
            DialogUtils.showTwoButtonDialog(this, dialogTitle, dialogStr,
                getString(R.string.dialog_button_confirm),
                view -> {
                    unBindAccount();
                }, getString(R.string.dialog_button_cancel), null);

        } else if (v.getId() == R.id.layout_weibo_binding) {
            String dialogTitle = getString(R.string.dialog_unbind_title);
            String dialogStr = getString(R.string.dialog_unbind_weibo_alert);

            // Same rule as the WeChat row. Weibo authorization results come back through
            // WeiboAuthManager in onActivityResult.
            if (TextUtils.isEmpty(mobile) || !getString(R.string.go_unbind).equals(tvWeiboBinding.getText().toString())) {
                if (LogSwitch.isNetworkAvailable()) {
                    WeiboAuthManager.INSTANCE.sendAuthorization(this, "AUTH_BIND");
                } else {
                    ToastUtil.show(R.string.net_error);
                }
                return;
            }
            DialogUtils.showTwoButtonDialog(this, dialogTitle, dialogStr,
                getString(R.string.dialog_button_confirm),
                view -> {
                    unBindAccount();
                }, getString(R.string.dialog_button_cancel), null);
        } else if (v.getId() == R.id.layout_qq_binding) {
            String dialogTitle = getString(R.string.dialog_unbind_title);
            String dialogStr = getString(R.string.dialog_unbind_qq_alert);

            // Same rule again. QQ results arrive through Tencent.onActivityResultData using the QQ
            // request codes.
            if (TextUtils.isEmpty(mobile) || !getString(R.string.go_unbind).equals(tvQQBinding.getText().toString())) {
                if (LogSwitch.isNetworkAvailable()) {
                    QqLoginHelper.authorize(this, "AUTH_BIND");
                } else {
                    ToastUtil.show(R.string.net_error);
                }
                return;
            }
            DialogUtils.showTwoButtonDialog(this, dialogTitle, dialogStr,
                getString(R.string.dialog_button_confirm),
                view -> {
                    unBindAccount();
                }, getString(R.string.dialog_button_cancel), null);
        }
    }

    private void unBindAccount() {
        // Takes no platform argument, so the request carries only the current user's real uid,
        // transformed by CryptoUtil.encryptPassword. Uses API client type 3.
        SettingsApi api = ApiClientFactory.getApiOfType(3, SettingsApi.class);
        String uid = UserSession.getCurrentUser().getReal_uid();
        uid = CryptoUtil.encryptPassword(uid);
        Observable<ModelBase> unbindAccount = api
                .untieAuth(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
        // On errno 0 the whole channel and status chain reloads, so the rows reflect the server's
        // state. Otherwise the server's message is shown.
        unbindAccount.subscribe(it -> {
            if (it.getErrno() == 0) {
                updateWeMediaChannel();
                ToastUtil.show(getString(R.string.unbind_success));
            } else {
                ToastUtil.show(it.getErrmsg());
            }
        }, Throwable::printStackTrace);
    }

    /**
     * Login callbacks of AccountManager.AccountListener do nothing on this screen.
     */
    @Override
    public void onLoginSuccess(int platform) {
    }

    @Override
    public void onLoginFailed(int platform) {
    }

    /**
     * Called by AccountManager after a bind attempt that this screen started. Errno 0 updates the
     * row locally through setUI without refetching.
     */
    @Override
    public void onBindSuccess(int platform, ModelBase<User> user) {
        if (user.getErrno() == 0) {
            ToastUtil.show("绑定成功");
            setUI(platform);
        } else if (1003 == user.getErrno()) {
            // the third-party account is already bound to another user
            User temp = user.getData();
            // Shows the nickname of the account that already holds the binding. Confirming asks
            // the server to cancel that account's authorization, using its encrypted uid.
            DialogUtils.showTwoButtonDialog(this, getString(R.string.bind_tips_title),
                    getString(R.string.bind_tips_content_other, temp.getNickname()),
                    getString(R.string.bind_tips_sure), (view) -> {
                        ApiClientFactory.getApiOfType(3, SettingsApi.class)
                                .cancelAuth(CryptoUtil.encryptPassword(temp.getUid()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((ModelBase it) -> {
                                    if (it.getErrno() == 0) {
                                        // The row is updated only on success, but the server's
                                        // message is shown in both cases.
                                        setUI(platform);
                                    }
                                    ToastUtil.show(it.getErrmsg());
                                }, Throwable::printStackTrace);
                    },
                    getString(R.string.dialog_button_cancel), null);
        } else {
            ToastUtil.show(user.getErrmsg());
        }
    }

    // platform: 1 WeChat, 2 Weibo, 3 QQ
    private void setUI(int platform) {
        if (!TextUtils.isEmpty(mobile)) {
            switch (platform) {
                case 1:
                    setBindingText(layoutWeixinBinding, tvWeixinBinding, getString(R.string.go_unbind));
                    showThreeLoginUi(true, false, false, false);
                    break;
                case 2:
                    setBindingText(layoutWeiboBinding, tvWeiboBinding, getString(R.string.go_unbind));
                    showThreeLoginUi(false, true, false, false);
                    break;
                case 3:
                    setBindingText(layoutQQBinding, tvQQBinding, getString(R.string.go_unbind));
                    showThreeLoginUi(false, false, false, true);
                    break;
            }
        } else {
            switch (platform) {
                case 1:
                    setBindingText(layoutWeixinBinding, tvWeixinBinding, getString(R.string.bound));
                    showThreeLoginUi(true, false, false, false);
                    break;
                case 2:
                    setBindingText(layoutWeiboBinding, tvWeiboBinding, getString(R.string.bound));
                    showThreeLoginUi(false, true, false, false);
                    break;
                case 3:
                    setBindingText(layoutQQBinding, tvQQBinding, getString(R.string.bound));
                    showThreeLoginUi(false, false, false, true);
                    break;
            }
        }
    }

    /**
     * The remaining listener callbacks are ignored, so a failed bind shows no message here.
     */
    @Override
    public void onBindFailed(int platform) {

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
}
