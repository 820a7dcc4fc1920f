package com.bravero.account.oauth2.weibo;

import com.bravero.account.R;
import com.bravero.base_utilities.ToastUtil;

/**
 * Stateless singleton. a() only shows a toast and changes nothing else.
 */
final class WeiboUnsupportedCallback implements d.c.b_2 {
    private static final WeiboUnsupportedCallback instance = new WeiboUnsupportedCallback();

    private WeiboUnsupportedCallback() {

    }

    public static d.c.b_2 getInstance() {
        return instance;
    }

    @Override
    public void a() {
        ToastUtil.show(R.string.share_weixin_uninstalled);
    }
}
