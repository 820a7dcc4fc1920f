/*
 * Singleton error callback for the fragment's web view setup subscription; a failure to fetch or
 * configure the view is printed, and the ready signal is left unfired.
 */
package com.bravero.module.info.newsdetail;

final class WebViewSetupErrorAction implements rx.functions.Action1<Throwable> {
    private static final WebViewSetupErrorAction INSTANCE = new WebViewSetupErrorAction();

    private WebViewSetupErrorAction() {

    }

    public static rx.functions.Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
