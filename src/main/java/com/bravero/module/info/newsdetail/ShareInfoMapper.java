/*
 * Stateless shared mapper: each emitted ShareInfo is converted by
 * SwipeNewsDetailActivity.hasShareInfo, and input of another type fails the cast.
 */
package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

final class ShareInfoMapper implements rx.functions.Func1 {
    private static final ShareInfoMapper INSTANCE = new ShareInfoMapper();

    private ShareInfoMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SwipeNewsDetailActivity.hasShareInfo((ShareInfo) o);
    }
}
