package com.bravero.module.info.newsdetail;

import d.c.c_2;

final class ShareCloseAction implements c_2 {
    private final VideoNewsFragment presenter;

    private ShareCloseAction(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static c_2 create(VideoNewsFragment presenter) {
        return new ShareCloseAction(presenter);
    }

    @Override
    public void call(Object ignored) {
        presenter.onShareClose((Void) ignored);
    }
}
