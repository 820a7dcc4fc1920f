package com.bravero.module.info.newsdetail;

import d.c.b_2;

final class ZanAction implements b_2 {
    private final NewsJsBridge presenter;

    private ZanAction(NewsJsBridge presenter) {
        this.presenter = presenter;
    }

    public static b_2 create(NewsJsBridge presenter) {
        return new ZanAction(presenter);
    }

    @Override
    public void a() {
        if(presenter.controller != null) {
            presenter.controller.doClickZan();
        }
    }
}
