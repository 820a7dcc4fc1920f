package com.bravero.module.info.newsdetail;

import com.bravero.module.info.newsdetail.video.VideoPanelView;

import d.c.c_2;

final class DetailCloseAction implements c_2 {
    private static final DetailCloseAction instance = new DetailCloseAction();

    private DetailCloseAction() {
    }

    public static c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object panelView) {
        VideoNewsFragment.closeDetail((VideoPanelView) panelView);
    }
}
