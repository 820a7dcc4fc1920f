package com.bravero.module.info.newsdetail;

import d.c.c_2;

final class ErrorPrinterLoad implements c_2 {
    private static final c_2 instance = new ErrorPrinterLoad();

    private ErrorPrinterLoad() {
    }

    public static c_2 getInstance() {
        return instance;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
