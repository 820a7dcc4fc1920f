package com.bravero.module.wemedia.feed;

/**
 * Raises the page of the HistoryDataSource it holds by one each time it runs.
 */
final class HistoryPageIncrementAction implements d.c.b_2 {

    private final HistoryDataSource source;

    private HistoryPageIncrementAction(HistoryDataSource source) {
        this.source = source;
    }

    public static d.c.b_2 create(HistoryDataSource source) {
        return new HistoryPageIncrementAction(source);
    }

    @Override
    public void a() {
        source.page++;
    }
}
