package com.bravero.module.info.newsdetail;

final class WebViewSetupErrorAction implements d.c.c_2<Throwable> {
    private static final WebViewSetupErrorAction INSTANCE = new WebViewSetupErrorAction();

    private WebViewSetupErrorAction() {

    }

    public static d.c.c_2<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
