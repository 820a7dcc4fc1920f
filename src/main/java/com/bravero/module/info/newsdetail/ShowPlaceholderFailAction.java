package com.bravero.module.info.newsdetail;

final class ShowPlaceholderFailAction implements d.c.c_2<Throwable> {
    private static final ShowPlaceholderFailAction INSTANCE = new ShowPlaceholderFailAction();

    private ShowPlaceholderFailAction() {

    }

    public static d.c.c_2<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
