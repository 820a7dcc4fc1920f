/*
 * Main-thread task queued by NewsJsBridge.OnClickDelComment. It passes the comment id to the
 * presenter's doClickDelComment. If no controller is set when the task runs, it does nothing.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Action0;

final class DelCommentAction implements Action0 {
    private final NewsJsBridge presenter;
    private final String id;

    private DelCommentAction(NewsJsBridge presenter, String id) {
        this.presenter = presenter;
        this.id = id;
    }

    public static Action0 create(NewsJsBridge presenter, String id) {
        return new DelCommentAction(presenter, id);
    }

    @Override
    public void call() {
        if (presenter.controller != null) {
            presenter.controller.doClickDelComment(id);
        }
    }
}
