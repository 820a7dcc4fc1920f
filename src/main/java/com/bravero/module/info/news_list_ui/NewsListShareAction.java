/*
 * Rx callback that shows sharing on the held activity. Each emitted value is cast to ShareInfo and
 * passed to NewsListActivity.showShare.
 */
package com.bravero.module.info.news_list_ui;

import com.bravero.account.user.ShareInfo;

final class NewsListShareAction implements rx.functions.Action1 {
    private final NewsListActivity activity;

    private NewsListShareAction(NewsListActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(NewsListActivity activity) {
        return new NewsListShareAction(activity);
    }

    @Override
    public void call(Object shareInfo) {
        // An emitted value that is not ShareInfo throws ClassCastException here. A null value
        // passes the cast.
        NewsListActivity.showShare(activity, (ShareInfo) shareInfo);
    }
}
