package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's OneKeyLoginManager; the SDK is not
 * served by any registry.
 * The phone number is the device's own (TelephonyManager line 1, with a ready SIM): getPhoneInfo
 * answers 1022 when there is one, 1023 when not. The authorisation page is ShanYanOneKeyActivity;
 * opening it answers 1000 to the open listener, its login button answers 1000 with
 * {"token": ...} to the login listener (the token carries the app id and the phone number, which
 * the backend stand-in reads as the operator's server would), and leaving it answers 1011.
 * Every answer is posted to the main thread, as the SDK does.
 */
public class OneKeyLoginManager {
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;
    private String appId;
    private String phoneNumber;
    private ShanYanUIConfig uiConfig;
    private OneKeyLoginListener loginListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, final InitListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        post(() -> listener.getInitStatus(1022, "{\"innerCode\":0,\"innerDesc\":\"初始化成功\"}"));
    }

    public void getPhoneInfo(final GetPhoneInfoListener listener) {
        phoneNumber = devicePhoneNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            post(() -> listener.getPhoneInfoStatus(1023, "{\"innerDesc\":\"未检测到SIM卡或未开启移动网络\"}"));
        } else {
            post(() -> listener.getPhoneInfoStatus(1022, "{\"innerDesc\":\"预取号成功\"}"));
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        uiConfig = config;
    }

    public void openLoginAuth(boolean autoFinish, final OpenLoginAuthListener openListener, final OneKeyLoginListener loginListener) {
        if (context == null || TextUtils.isEmpty(phoneNumber)) {
            post(() -> openListener.getOpenLoginAuthStatus(1023, "{\"innerDesc\":\"未预取号\"}"));
            return;
        }
        this.loginListener = loginListener;
        Intent intent = new Intent(context, ShanYanOneKeyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        post(() -> openListener.getOpenLoginAuthStatus(1000, "{\"innerDesc\":\"授权页拉起成功\"}"));
    }

    public void finishAuthActivity() {
        ShanYanOneKeyActivity.finishCurrent();
    }

    /** The page's configuration, for ShanYanOneKeyActivity. */
    public ShanYanUIConfig uiConfig() {
        return uiConfig;
    }

    /** The page's login button: the token for the device's number. */
    public void onLoginClicked() {
        final OneKeyLoginListener listener = loginListener;
        if (listener == null) {
            return;
        }
        String raw = appId + ":" + phoneNumber;
        final String token = Base64.encodeToString(raw.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        post(() -> listener.getOneKeyLoginStatus(1000, "{\"token\":\"" + token + "\"}"));
    }

    /** The page was left without logging in. */
    public void onPageCancelled() {
        final OneKeyLoginListener listener = loginListener;
        loginListener = null;
        if (listener != null) {
            post(() -> listener.getOneKeyLoginStatus(1011, "{\"innerDesc\":\"用户取消登录\"}"));
        }
    }

    private String devicePhoneNumber() {
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return null;
            }
            return telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
