package com.bravero.module.info.news_list_ui;

final class NewsListInflationAction implements d.c.c_2 {
    private final NewsListActivity activity;

    private NewsListInflationAction(NewsListActivity activity) {
        this.activity = activity;
    }

    public static d.c.c_2 create(NewsListActivity activity) {
        return new NewsListInflationAction(activity);
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a String. It is passed straight to doShare.
        activity.doShare((String)o);
    }
}
