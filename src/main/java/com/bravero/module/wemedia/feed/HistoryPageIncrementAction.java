/*
 * Completion action bound to one HistoryDataSource; each call adds 1 to its page field, so the
 * next request fetches the following page.
 */
package com.bravero.module.wemedia.feed;

final class HistoryPageIncrementAction implements rx.functions.Action0 {

    private final HistoryDataSource source;

    private HistoryPageIncrementAction(HistoryDataSource source) {
        this.source = source;
    }

    public static rx.functions.Action0 create(HistoryDataSource source) {
        return new HistoryPageIncrementAction(source);
    }

    @Override
    public void call() {
        source.page++;
    }
}
