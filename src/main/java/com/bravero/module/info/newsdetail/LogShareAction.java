package com.bravero.module.info.newsdetail;

import common.utils.model.LogShareModel;

import d.c.c_2;

final class LogShareAction implements c_2 {
    private final VideoNewsFragment presenter;
    private final LogShareModel model;

    private LogShareAction(VideoNewsFragment presenter, LogShareModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static c_2 create(VideoNewsFragment presenter, LogShareModel model) {
        return new LogShareAction(presenter, model);
    }

    @Override
    public void call(Object result) {
        presenter.logShare(model, (Integer) result);
    }
}
