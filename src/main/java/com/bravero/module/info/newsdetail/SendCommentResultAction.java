package com.bravero.module.info.newsdetail;

import common.utils.model.news.ResultCmt;

final class SendCommentResultAction implements d.c.c_2<ResultCmt> {
    private final SendCommentActivity activity;

    private SendCommentResultAction(SendCommentActivity activity) {
        this.activity = activity;
    }

    public static d.c.c_2<ResultCmt> create(SendCommentActivity activity) {
        return new SendCommentResultAction(activity);
    }

    @Override
    public void call(ResultCmt resultCmt) {
        activity.showSuccess(resultCmt);
    }
}
