package com.bravero.module.info.newsdetail;

import com.bravero.account.user.ShareInfo;

/**
 * Stateless shared mapper; input must be a ShareInfo, converted by hasShareInfoForShare.
 */
final class ShareMapper implements rx.functions.Func1 {
    private static final ShareMapper INSTANCE = new ShareMapper();

    private ShareMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return SwipeNewsDetailActivity.hasShareInfoForShare((ShareInfo) o);
    }
}
