package com.bravero.module.info.newsdetail;

import d.c.c_2;

final class VoteErrorHandler implements c_2 {
    private static final VoteErrorHandler instance = new VoteErrorHandler();

    private VoteErrorHandler() {
    }

    public static c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
