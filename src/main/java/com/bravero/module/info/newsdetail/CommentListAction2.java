/*
 * Main-thread task queued by NewsJsBridge.GetCommentList. It forwards the page's callback string
 * and start date to the presenter's GetCommentList.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Action0;

final class CommentListAction2 implements Action0 {
    private final NewsJsBridge presenter;
    private final String callback;
    private final String startDate;

    private CommentListAction2(NewsJsBridge presenter, String callback, String startDate) {
        this.presenter = presenter;
        this.callback = callback;
        this.startDate = startDate;
    }

    public static Action0 create(NewsJsBridge presenter, String callback, String startDate) {
        return new CommentListAction2(presenter, callback, startDate);
    }

    @Override
    public void call() {
        // The controller is read when the task runs, not when it is created, so a presenter set or
        // cleared in between is respected, and a missing one turns the task into a no-op.
        if (presenter.controller != null) {
            presenter.controller.GetCommentList(callback, startDate);
        }
    }
}
