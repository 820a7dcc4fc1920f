package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Weibo SDK 3.x's WeiboAppManager (not served by any registry): getWeiboInfo()
 * describes the installed Weibo client, or is null when none is installed.
 */
public class WeiboAppManager {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final int SUPPORT_API = 10772;

    private final Context context;

    private WeiboAppManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static WeiboAppManager getInstance(Context context) {
        return new WeiboAppManager(context);
    }

    public WeiboInfo getWeiboInfo() {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return new WeiboInfo(WEIBO_PACKAGE, SUPPORT_API);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static class WeiboInfo {
        private final String packageName;
        private final int supportApi;

        WeiboInfo(String packageName, int supportApi) {
            this.packageName = packageName;
            this.supportApi = supportApi;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getSupportApi() {
            return supportApi;
        }
    }
}
