package com.bravero.module.info.newsdetail;

final class ErrorPrintConsumer4 implements d.c.c_2 {
    private static final ErrorPrintConsumer4 INSTANCE = new ErrorPrintConsumer4();

    private ErrorPrintConsumer4() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
