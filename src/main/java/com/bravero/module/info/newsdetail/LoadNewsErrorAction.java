package com.bravero.module.info.newsdetail;

final class LoadNewsErrorAction implements d.c.c_2<Throwable> {
    private static final LoadNewsErrorAction INSTANCE = new LoadNewsErrorAction();

    private LoadNewsErrorAction() {

    }

    public static d.c.c_2<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
