package com.bravero.module.info.newsdetail;

import d.c.b_2;

final class PostVoteAction2 implements b_2 {
    private final NewsJsBridge presenter;
    private final String data;

    private PostVoteAction2(NewsJsBridge presenter, String data) {
        this.presenter = presenter;
        this.data = data;
    }

    public static b_2 create(NewsJsBridge presenter, String data) {
        return new PostVoteAction2(presenter, data);
    }

    @Override
    public void a() {
        if(presenter.controller != null) {
            presenter.controller.doOnClickPostVote(data);
        }
    }
}
