package com.bravero.module.info.newsdetail;

final class LoadingErrorAction implements d.c.c_2<Throwable> {
    private static final LoadingErrorAction INSTANCE = new LoadingErrorAction();

    private LoadingErrorAction() {

    }

    public static d.c.c_2<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
