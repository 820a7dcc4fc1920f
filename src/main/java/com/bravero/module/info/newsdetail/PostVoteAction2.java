/*
 * Main-thread task queued by NewsJsBridge.OnClickPostVote. It forwards the vote id to the
 * presenter's doOnClickPostVote. If no controller is set when the task runs, it does nothing.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Action0;

final class PostVoteAction2 implements Action0 {
    private final NewsJsBridge presenter;
    private final String data;

    private PostVoteAction2(NewsJsBridge presenter, String data) {
        this.presenter = presenter;
        this.data = data;
    }

    public static Action0 create(NewsJsBridge presenter, String data) {
        return new PostVoteAction2(presenter, data);
    }

    @Override
    public void call() {
        if(presenter.controller != null) {
            presenter.controller.doOnClickPostVote(data);
        }
    }
}
