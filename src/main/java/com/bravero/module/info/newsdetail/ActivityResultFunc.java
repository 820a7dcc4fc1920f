package com.bravero.module.info.newsdetail;

import d.c.o;

final class ActivityResultFunc implements o {
    private final VideoNewsFragment presenter;

    private ActivityResultFunc(VideoNewsFragment presenter) {
        this.presenter = presenter;
    }

    public static o create(VideoNewsFragment presenter) {
        return new ActivityResultFunc(presenter);
    }

    @Override
    public Object call(Object ignored) {
        return presenter.resolveActivityResult((Void) ignored);
    }
}
