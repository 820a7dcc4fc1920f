package com.bravero.module.info.newsdetail;

import d.c.n;

final class LoadDataCallable implements n {
    private final VideoNewsFragment presenter;

    private LoadDataCallable(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static n create(VideoNewsFragment presenter) {
        return new LoadDataCallable(presenter);
    }

    @Override
    public Object call() {
        return presenter.loadGid();
    }
}
