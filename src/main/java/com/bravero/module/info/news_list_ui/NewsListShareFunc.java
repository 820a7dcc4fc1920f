/*
 * Rx mapping step that turns an emitted id into share info by calling
 * NewsListActivity.buildShareInfo with the held activity.
 */
package com.bravero.module.info.news_list_ui;

final class NewsListShareFunc implements rx.functions.Func1 {
    private final NewsListActivity activity;

    private NewsListShareFunc(NewsListActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Func1 create(NewsListActivity activity) {
        return new NewsListShareFunc(activity);
    }

    @Override
    public Object call(Object id) {
        // The id must be a String or null. The builder's result becomes the next emission.
        return NewsListActivity.buildShareInfo(activity, (String)id);
    }
}
