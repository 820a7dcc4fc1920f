/*
 * Rx filter-style function that maps each emitted ShareInfo to NewsListActivity.hasShareInfo's
 * result, through one shared instance.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.account.user.ShareInfo;

final class ShareInfoFunc implements rx.functions.Func1 {
    private static final ShareInfoFunc instance = new ShareInfoFunc();

    private ShareInfoFunc() {}

    public static rx.functions.Func1 getInstance() {return instance;}

    @Override
    public Object call(Object shareInfo) {
        // A non-ShareInfo emission throws ClassCastException at the cast; a null one passes the
        // cast and reaches hasShareInfo.
        return NewsListActivity.hasShareInfo((ShareInfo) shareInfo);
    }
}
