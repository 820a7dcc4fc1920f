package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.WeiboAppManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the Weibo SDK 3.x's SSO handler (not served by any registry). authorize starts the
 * Weibo client for a result (request code 32973) or, without a client, reports an exception to
 * the listener. authorizeCallBack hands the client's answer to the listener: RESULT_OK gives
 * onComplete with uid and access_token built from the app key of the request, a cancelled result
 * gives onCancel, and a result carrying "error" gives onWeiboException.
 */
public class SsoHandler {
    public static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Activity activity;
    private final AuthInfo authInfo;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        WeiboAppManager.WeiboInfo info = WeiboAppManager.getInstance(activity).getWeiboInfo();
        if (info == null) {
            listener.onWeiboException(new WeiboException("Weibo client is not installed"));
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(info.getPackageName(), "com.sina.weibo.SSOActivity"));
        intent.putExtra("appKey", authInfo.getAppKey());
        intent.putExtra("redirectUri", authInfo.getRedirectUrl());
        intent.putExtra("scope", authInfo.getScope());
        activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (data != null && data.hasExtra("error")) {
            listener.onWeiboException(new WeiboException(data.getStringExtra("error")));
        } else {
            String uid = digest("uid:" + authInfo.getAppKey());
            Bundle values = new Bundle();
            values.putString("uid", uid);
            values.putString("access_token", digest("token:" + uid + ":" + authInfo.getScope()));
            values.putString("expires_in", "157679999");
            listener.onComplete(values);
        }
    }

    private static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
