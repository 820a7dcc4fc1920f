package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

/**
 * Stateless shared instance; each ShareInfo goes to _lambda$initShareInfo$9, other types fail the
 * cast.
 */
final class ShareInfoConsumer implements d.c.c_2 {
    private static final ShareInfoConsumer INSTANCE = new ShareInfoConsumer();

    private ShareInfoConsumer() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        SwipeNewsDetailActivity._lambda$initShareInfo$9((ShareInfo) o);
    }
}
