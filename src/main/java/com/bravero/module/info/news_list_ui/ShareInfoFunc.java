package com.bravero.module.info.news_list_ui;

import com.bravero.account.user.ShareInfo;

/**
 * Keeps no state, so one shared instance is used. The input must be a ShareInfo.
 */
final class ShareInfoFunc implements d.c.o {
    private static final ShareInfoFunc instance = new ShareInfoFunc();

    private ShareInfoFunc() {}

    public static d.c.o getInstance() {return instance;}

    @Override
    public Object call(Object shareInfo) {
        return NewsListActivity.checkShareInfo((ShareInfo) shareInfo);
    }
}
