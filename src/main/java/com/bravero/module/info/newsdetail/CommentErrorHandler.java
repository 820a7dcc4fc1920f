package com.bravero.module.info.newsdetail;

import d.c.c_2;

final class CommentErrorHandler implements c_2 {
    private  static final CommentErrorHandler instance = new CommentErrorHandler();
    private CommentErrorHandler(){}

    public static c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
