package com.bravero.module.info.newsdetail;

import common.utils.CommonWebViewActivity;

import d.c.b_2;

final class WebTextClickAction implements b_2 {
    private final NewsJsBridge presenter;
    private final String text;

    private WebTextClickAction(NewsJsBridge presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    public static b_2 create(NewsJsBridge presenter, String url) {
        return new WebTextClickAction(presenter, url);
    }

    @Override
    public void a() {
        CommonWebViewActivity.open(presenter.activity, text);
    }
}
