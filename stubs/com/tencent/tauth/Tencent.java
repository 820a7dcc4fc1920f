package com.tencent.tauth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the QQ open SDK's Tencent (com.tencent.tauth), which is not served by any registry.
 * As the SDK does, a request starts the QQ client for a result (request codes 11101, 10103,
 * 10104); the answer comes back through the activity's onActivityResult into
 * onActivityResultData, which calls the listener: RESULT_OK gives onComplete with a result built
 * from the request (login: openid and access_token derived from the app id and scope), a cancelled
 * result gives onCancel, and a result carrying "error" gives onError. A share whose parameters
 * are missing is refused at once with onError, as the SDK does.
 */
public class Tencent {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;

    private static Tencent lastInstance;

    private final String appId;
    private String pendingScope;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        lastInstance = new Tencent(appId);
        return lastInstance;
    }

    /** The stand-in keeps no QQ session between requests. */
    public boolean isSessionValid() {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        pendingScope = scope;
        Intent intent = new Intent("com.tencent.open.agent.AgentActivity");
        intent.setComponent(new ComponentName(QQ_PACKAGE, "com.tencent.open.agent.AgentActivity"));
        intent.putExtra("client_id", appId);
        intent.putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QQ_SHARE);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, REQUEST_QZONE_SHARE);
    }

    private void share(Activity activity, Bundle params, IUiListener listener, int requestCode) {
        boolean hasImage = !TextUtils.isEmpty(params.getString("imageUrl"))
                || !TextUtils.isEmpty(params.getString("imageLocalUrl"))
                || params.getStringArrayList("imageUrl") != null;
        boolean hasTarget = !TextUtils.isEmpty(params.getString("targetUrl"));
        if (!hasTarget && !hasImage) {
            listener.onError(new UiError(-6, "传入参数有误!", null));
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(QQ_PACKAGE, "com.tencent.open.agent.AgentActivity"));
        intent.putExtra("client_id", appId);
        intent.putExtras(params);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Hands the QQ client's answer for a login or share request to the listener. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        if (data != null && data.hasExtra("error")) {
            listener.onError(new UiError(data.getIntExtra("error", -1), data.getStringExtra("error_description"), null));
            return true;
        }
        JSONObject response = new JSONObject();
        try {
            if (requestCode == REQUEST_LOGIN && lastInstance != null) {
                String openid = digest("openid:" + lastInstance.appId);
                response.put("ret", 0);
                response.put("openid", openid);
                response.put("access_token", digest("token:" + openid + ":" + lastInstance.pendingScope));
                response.put("expires_in", 7776000);
            } else {
                response.put("ret", 0);
            }
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), null));
            return true;
        }
        listener.onComplete(response);
        return true;
    }

    private static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
