package com.bravero.module.info.newsdetail;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import d.c.c_2;

final class DetailBindAction implements c_2 {
    private final VideoNewsFragment presenter;

    private DetailBindAction(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static c_2 create(VideoNewsFragment presenter) {
        return new DetailBindAction(presenter);
    }

    @Override
    public void call(Object video) {
        presenter.bindDetail((VideoPanelView) video);
    }
}
