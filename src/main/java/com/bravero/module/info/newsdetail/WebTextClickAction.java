/*
 * Main-thread task queued by NewsJsBridge.OnClickText that opens the clicked URL in
 * CommonWebViewActivity. It reads the bridge's activity when it runs, so setActivity should have
 * been called by then.
 */
package com.bravero.module.info.newsdetail;

import common.utils.CommonWebViewActivity;

import rx.functions.Action0;

final class WebTextClickAction implements Action0 {
    private final NewsJsBridge presenter;
    private final String text;

    private WebTextClickAction(NewsJsBridge presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    public static Action0 create(NewsJsBridge presenter, String url) {
        return new WebTextClickAction(presenter, url);
    }

    @Override
    public void call() {
        CommonWebViewActivity.open(presenter.activity, text);
    }
}
