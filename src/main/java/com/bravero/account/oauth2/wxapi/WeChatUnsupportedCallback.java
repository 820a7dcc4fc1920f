/*
 * Stateless singleton Action0 that shows the same share_weixin_uninstalled toast;
 * WeChatShareHelper schedules it when the timeline is unsupported.
 */
package com.bravero.account.oauth2.wxapi;

import com.bravero.account.R;
import com.bravero.base_utilities.ToastUtil;

final class WeChatUnsupportedCallback implements rx.functions.Action0 {
    private static final WeChatUnsupportedCallback instance = new WeChatUnsupportedCallback();

    private WeChatUnsupportedCallback() {

    }

    public static rx.functions.Action0 getInstance() {
        return instance;
    }

    @Override
    public void call() {
        ToastUtil.show(R.string.share_weixin_uninstalled);
    }
}
