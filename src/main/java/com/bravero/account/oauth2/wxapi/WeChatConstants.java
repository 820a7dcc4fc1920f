package com.bravero.account.oauth2.wxapi;

/**
 * The app's WeChat open platform id, as WeChatShareHelper writes it.
 */
public class WeChatConstants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
