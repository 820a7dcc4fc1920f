package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

/**
 * Stateless shared instance; each ShareInfo goes to ignoreShareInfo, other types fail the
 * cast.
 */
final class ShareInfoConsumer implements rx.functions.Action1 {
    private static final ShareInfoConsumer INSTANCE = new ShareInfoConsumer();

    private ShareInfoConsumer() {
    }

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity.ignoreShareInfo((ShareInfo) o);
    }
}
