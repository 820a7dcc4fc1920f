package com.bravero.module.info.newsdetail;

final class ShowErrorFailAction implements d.c.c_2<Throwable> {
    private static final ShowErrorFailAction INSTANCE = new ShowErrorFailAction();

    private ShowErrorFailAction() {

    }

    public static d.c.c_2<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
