/*
 * Deferred Action0 that, when run, passes the captured NewsJsBridge and text to the static
 * NewsJsBridge.openMedia. This lets whatever receives the Action0 run the call later.
 */
package com.bravero.module.info.newsdetail;

final class PresenterStringAction implements rx.functions.Action0 {
    private final NewsJsBridge presenter;
    private final String text;

    private PresenterStringAction(NewsJsBridge presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    public static rx.functions.Action0 create(NewsJsBridge presenter, String text) {
        return new PresenterStringAction(presenter, text);
    }

    @Override
    public void call() {
        NewsJsBridge.openMedia(presenter, text);
    }
}
