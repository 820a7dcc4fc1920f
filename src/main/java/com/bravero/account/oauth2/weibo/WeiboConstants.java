package com.bravero.account.oauth2.weibo;

/**
 * The app's Weibo open platform key, its authorisation redirect URL and scope.
 */
public class WeiboConstants {
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String SCOPE = "all";
}
