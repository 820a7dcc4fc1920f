package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.d.b_2;
import com.chuanglan.shanyan_sdk.d.c_2;
import com.chuanglan.shanyan_sdk.d.e;
import com.chuanglan.shanyan_sdk.d.f;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

/**
 * Stand-in for the Chuanglan (Shanyan) one-key login SDK's OneKeyLoginManager, under the shrunk
 * name the app writes (com.chuanglan.shanyan_sdk.a_2); the SDK is not served by any registry.
 * a() = getInstance, a(Context, String, c_2) = init, a(b_2) = getPhoneInfo, a(e.a_2) =
 * setAuthThemeConfig, a(boolean, f, e) = openLoginAuth, c() = finishAuthActivity.
 * The phone number is the device's own (TelephonyManager line 1, with a ready SIM): getPhoneInfo
 * answers 1022 when there is one, 1023 when not. The authorisation page is ShanYanOneKeyActivity;
 * opening it answers 1000 to the open listener, its login button answers 1000 with
 * {"token": ...} to the login listener (the token carries the app id and the phone number, which
 * the backend stand-in reads as the operator's server would), and leaving it answers 1011.
 * Every answer is posted to the main thread, as the SDK does.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;
    private String appId;
    private String phoneNumber;
    private com.chuanglan.shanyan_sdk.e.a_2 uiConfig;
    private e loginListener;

    public static a_2 a() {
        return INSTANCE;
    }

    /** init */
    public void a(Context context, String appId, final c_2 listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appId = appId;
        post(() -> listener.a(1022, "{\"innerCode\":0,\"innerDesc\":\"初始化成功\"}"));
    }

    /** getPhoneInfo */
    public void a(final b_2 listener) {
        phoneNumber = devicePhoneNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            post(() -> listener.a(1023, "{\"innerDesc\":\"未检测到SIM卡或未开启移动网络\"}"));
        } else {
            post(() -> listener.a(1022, "{\"innerDesc\":\"预取号成功\"}"));
        }
    }

    /** setAuthThemeConfig */
    public void a(com.chuanglan.shanyan_sdk.e.a_2 config) {
        uiConfig = config;
    }

    /** openLoginAuth */
    public void a(boolean autoFinish, final f openListener, final e loginListener) {
        if (context == null || TextUtils.isEmpty(phoneNumber)) {
            post(() -> openListener.a(1023, "{\"innerDesc\":\"未预取号\"}"));
            return;
        }
        this.loginListener = loginListener;
        Intent intent = new Intent(context, ShanYanOneKeyActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        post(() -> openListener.a(1000, "{\"innerDesc\":\"授权页拉起成功\"}"));
    }

    /** finishAuthActivity */
    public void c() {
        ShanYanOneKeyActivity.finishCurrent();
    }

    /** The page's configuration, for ShanYanOneKeyActivity. */
    public com.chuanglan.shanyan_sdk.e.a_2 uiConfig() {
        return uiConfig;
    }

    /** The page's login button: the token for the device's number. */
    public void onLoginClicked() {
        final e listener = loginListener;
        if (listener == null) {
            return;
        }
        String raw = appId + ":" + phoneNumber;
        final String token = Base64.encodeToString(raw.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        post(() -> listener.a(1000, "{\"token\":\"" + token + "\"}"));
    }

    /** The page was left without logging in. */
    public void onPageCancelled() {
        final e listener = loginListener;
        loginListener = null;
        if (listener != null) {
            post(() -> listener.a(1011, "{\"innerDesc\":\"用户取消登录\"}"));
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
