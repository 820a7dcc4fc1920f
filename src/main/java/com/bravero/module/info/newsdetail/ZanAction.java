/*
 * Main-thread task queued by NewsJsBridge.OnClickLike that calls the presenter's doClickZan. If no
 * controller is set when the task runs, it does nothing.
 */
package com.bravero.module.info.newsdetail;

import rx.functions.Action0;

final class ZanAction implements Action0 {
    private final NewsJsBridge presenter;

    private ZanAction(NewsJsBridge presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(NewsJsBridge presenter) {
        return new ZanAction(presenter);
    }

    @Override
    public void call() {
        if(presenter.controller != null) {
            presenter.controller.doClickZan();
        }
    }
}
