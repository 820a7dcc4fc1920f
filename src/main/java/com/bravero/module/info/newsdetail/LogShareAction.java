/*
 * Action1 that pairs the captured LogShareModel with each emitted result and passes both to the
 * fragment's logShare. The emitted value must be an Integer or null to pass the cast.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.LogShareModel;

import rx.functions.Action1;

final class LogShareAction implements Action1 {
    private final VideoNewsFragment presenter;
    private final LogShareModel model;

    private LogShareAction(VideoNewsFragment presenter, LogShareModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public static Action1 create(VideoNewsFragment presenter, LogShareModel model) {
        return new LogShareAction(presenter, model);
    }

    @Override
    public void call(Object result) {
        presenter.logShare(model, (Integer) result);
    }
}
