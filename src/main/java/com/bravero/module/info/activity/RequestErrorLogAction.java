package com.bravero.module.info.activity;

final class RequestErrorLogAction implements d.c.c_2 {
    private static final d.c.c_2 instance = new RequestErrorLogAction();
    private RequestErrorLogAction() {}
    public static d.c.c_2 getInstance() {
        return instance;
    }
    /**
     * Only prints the stack trace. A null error throws NullPointerException here.
     */
    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }
}
