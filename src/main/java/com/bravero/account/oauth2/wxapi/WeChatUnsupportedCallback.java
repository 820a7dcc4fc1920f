package com.bravero.account.oauth2.wxapi;

import com.bravero.account.R;
import com.bravero.base_utilities.ToastUtil;

/**
 * Stateless singleton. a() only shows a toast and leaves all other state alone.
 */
final class WeChatUnsupportedCallback implements d.c.b_2 {
    private static final WeChatUnsupportedCallback instance = new WeChatUnsupportedCallback();

    private WeChatUnsupportedCallback() {

    }

    public static d.c.b_2 getInstance() {
        return instance;
    }

    @Override
    public void a() {
        ToastUtil.show(R.string.share_weixin_uninstalled);
    }
}
