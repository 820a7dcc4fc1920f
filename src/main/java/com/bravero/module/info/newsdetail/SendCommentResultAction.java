/*
 * Success callback for the comment-sending stream: create binds it to one SendCommentActivity, and
 * each ResultCmt received is passed with that activity to the static
 * SendCommentActivity.onSendResult.
 */
package com.bravero.module.info.newsdetail;

import common.utils.model.news.ResultCmt;

final class SendCommentResultAction implements rx.functions.Action1<ResultCmt> {
    private final SendCommentActivity activity;

    private SendCommentResultAction(SendCommentActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1<ResultCmt> create(SendCommentActivity activity) {
        return new SendCommentResultAction(activity);
    }

    @Override
    public void call(ResultCmt resultCmt) {
        SendCommentActivity.onSendResult(activity, resultCmt);
    }
}
