package com.bravero.module.info.newsdetail;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import d.c.o;

final class DetailStateFunc implements o {
    private static final DetailStateFunc instance = new DetailStateFunc();

    private DetailStateFunc() {
    }

    public static o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object videoPanelView) {
        return VideoNewsFragment.getDetailState((VideoPanelView) videoPanelView);
    }
}
