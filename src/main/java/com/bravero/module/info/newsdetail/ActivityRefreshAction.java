package com.bravero.module.info.newsdetail;

import d.c.c_2;

final class ActivityRefreshAction implements c_2 {
    private final VideoNewsFragment presenter;

    private ActivityRefreshAction(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static c_2 create(VideoNewsFragment presenter) {
        return new ActivityRefreshAction(presenter);
    }

    @Override
    public void call(Object ignored) {
        presenter.onActivityRefresh((Void) ignored);
    }
}
