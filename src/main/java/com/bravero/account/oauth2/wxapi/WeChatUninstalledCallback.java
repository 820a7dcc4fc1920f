/*
 * Stateless singleton Action0, handed out by getInstance; WeChatShareHelper schedules it on the
 * main thread to show the share_weixin_uninstalled toast.
 */
package com.bravero.account.oauth2.wxapi;

import com.bravero.account.R;
import com.bravero.base_utilities.ToastUtil;

final class WeChatUninstalledCallback implements rx.functions.Action0 {

    private static final WeChatUninstalledCallback instance = new WeChatUninstalledCallback();

    private WeChatUninstalledCallback() {

    }

    public static rx.functions.Action0 getInstance() {
        return instance;
    }

    @Override
    public void call() {
        ToastUtil.show(R.string.share_weixin_uninstalled);
    }
}
