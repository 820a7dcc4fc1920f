package com.bravero.module.info.news_list_ui;

final class ErrorLogAction implements d.c.c_2 {
    private static final ErrorLogAction instance = new ErrorLogAction();

    private ErrorLogAction() {}

    public static d.c.c_2 getInstance() {return instance;}

    /**
     * The input must be a Throwable. Only its stack trace is printed.
     */
    @Override
    public void call(Object e) {
        ((Throwable)e).printStackTrace();
    }
}
