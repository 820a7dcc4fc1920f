/*
 * Stateless singleton Action0, handed out by getInstance; calling it shows the same
 * share_weixin_uninstalled toast as WeiboUninstalledCallback.
 */
package com.bravero.account.oauth2.weibo;

import com.bravero.account.R;
import com.bravero.base_utilities.ToastUtil;

final class WeiboUnsupportedCallback implements rx.functions.Action0 {
    private static final WeiboUnsupportedCallback instance = new WeiboUnsupportedCallback();

    private WeiboUnsupportedCallback() {

    }

    public static rx.functions.Action0 getInstance() {
        return instance;
    }

    @Override
    public void call() {
        ToastUtil.show(R.string.share_weixin_uninstalled);
    }
}
