package com.bravero.module.info.newsdetail;

import d.c.b_2;

final class DelCommentAction implements b_2 {
    private final NewsJsBridge presenter;
    private final String id;

    private DelCommentAction(NewsJsBridge presenter, String id) {
        this.presenter = presenter;
        this.id = id;
    }

    public static b_2 create(NewsJsBridge presenter, String id) {
        return new DelCommentAction(presenter, id);
    }

    @Override
    public void a() {
        if (presenter.controller != null) {
            presenter.controller.doClickDelComment(id);
        }
    }
}
