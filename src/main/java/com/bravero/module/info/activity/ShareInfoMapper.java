/*
 * Rx function that passes a ShareInfo to AllCommentActivity.access$11500 and returns its result,
 * through one shared stateless instance; a non-ShareInfo argument fails the cast.
 */
package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

final class ShareInfoMapper implements rx.functions.Func1 {

    private static final ShareInfoMapper instance = new ShareInfoMapper();

    private ShareInfoMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object shareInfo) {
        return AllCommentActivity.access$11500((ShareInfo) shareInfo);
    }
}
