package com.bravero.module.info.newsdetail;

import d.c.c_2;

final class ShareErrorHandler implements c_2 {
    private static final ShareErrorHandler instance = new ShareErrorHandler();
    private ShareErrorHandler(){}

    public static c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
