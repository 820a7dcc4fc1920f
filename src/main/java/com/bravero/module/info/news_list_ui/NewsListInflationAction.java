/*
 * Rx callback that passes each emitted value, uncast, with the held activity, to
 * NewsListActivity's static onShareClick.
 */
package com.bravero.module.info.news_list_ui;

final class NewsListInflationAction implements rx.functions.Action1 {
    private final NewsListActivity activity;

    private NewsListInflationAction(NewsListActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(NewsListActivity activity) {
        return new NewsListInflationAction(activity);
    }

    @Override
    public void call(Object o) {
        // The value is forwarded as a plain Object, so any type reaches onShareClick.
        NewsListActivity.onShareClick(activity, o);
    }
}
