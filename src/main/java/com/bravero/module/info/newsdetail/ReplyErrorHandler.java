package com.bravero.module.info.newsdetail;

import d.c.c_2;

final class ReplyErrorHandler implements c_2 {
    private static final ReplyErrorHandler instance = new ReplyErrorHandler();

    private ReplyErrorHandler() {}

    public static c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
