/*
 * Rx callback that hands each emitted Boolean to NewsListActivity's static like-result handler,
 * through one shared instance.
 */
package com.bravero.module.info.news_list_ui;

final class NewsListClickResultAction implements rx.functions.Action1 {
    private static final NewsListClickResultAction instance = new NewsListClickResultAction();

    private NewsListClickResultAction() {}

    public static rx.functions.Action1 getInstance() {return instance;}

    @Override
    public void call(Object success) {
        // A null emission or a non-Boolean one throws at this cast.
        NewsListActivity.onLikeResult((Boolean) success);
    }
}
