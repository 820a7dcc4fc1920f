package com.bravero.module.info.newsdetail;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import d.c.c_2;

final class DetailUpdateAction implements c_2 {
    private final VideoNewsFragment presenter;

    private DetailUpdateAction(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static c_2 create(VideoNewsFragment presenter) {
        return new DetailUpdateAction(presenter);
    }

    @Override
    public void call(Object video) {
        presenter.updateDetail((VideoPanelView) video);
    }
}
