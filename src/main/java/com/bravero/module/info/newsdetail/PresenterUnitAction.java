/*
 * Deferred Action0 that, when run, passes the captured NewsJsBridge to the static
 * NewsJsBridge.resetWebViewHeight. No text is involved.
 */
package com.bravero.module.info.newsdetail;

final class PresenterUnitAction implements rx.functions.Action0 {
    private final NewsJsBridge presenter;

    private PresenterUnitAction(NewsJsBridge presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action0 create(NewsJsBridge presenter) {
        return new PresenterUnitAction(presenter);
    }

    @Override
    public void call() {
        NewsJsBridge.resetWebViewHeight(presenter);
    }
}
