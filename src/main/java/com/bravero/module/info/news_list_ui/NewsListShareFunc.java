package com.bravero.module.info.news_list_ui;

final class NewsListShareFunc implements d.c.o {
    private final NewsListActivity activity;

    private NewsListShareFunc(NewsListActivity activity) {
        this.activity = activity;
    }

    public static d.c.o create(NewsListActivity activity) {
        return new NewsListShareFunc(activity);
    }

    @Override
    public Object call(Object id) {
        // Maps a String id to whatever loadShareInfo returns. Non-String input throws
        // ClassCastException.
        return activity.loadShareInfo((String)id);
    }
}
