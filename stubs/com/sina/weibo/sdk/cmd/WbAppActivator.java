package com.sina.weibo.sdk.cmd;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK 3.x's WbAppActivator (not served by any registry). The SDK reports
 * the app's activation to Weibo's servers; the stand-in has nothing to report to.
 */
public class WbAppActivator {
    private WbAppActivator() {
    }

    public static WbAppActivator getInstance(Context context, String appKey) {
        return new WbAppActivator();
    }

    public void activateApp() {
    }
}
