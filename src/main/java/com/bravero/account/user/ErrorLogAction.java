package com.bravero.account.user;

final class ErrorLogAction implements d.c.c_2{
    private static final ErrorLogAction instance = new ErrorLogAction();
    public static d.c.c_2 getInstance() {
        return instance;
    }

    private ErrorLogAction() {
    }

    @Override
    public void call(Object throwable) {
        ((Throwable)throwable).printStackTrace();
    }
}
