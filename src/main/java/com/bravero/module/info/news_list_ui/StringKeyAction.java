/*
 * Deferred Rx action that, when called, marks items read through the presenter's static
 * markItemsRead, using the presenter and key captured at creation.
 */
package com.bravero.module.info.news_list_ui;

final class StringKeyAction implements rx.functions.Action0 {
    /**
     * Presenter passed into the static call.
     */
    private final NewsReadPresenter presenter;
    /**
     * Key handed to markItemsRead; fixed once created.
     */
    private final String key;

    private StringKeyAction(NewsReadPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    public static rx.functions.Action0 create(NewsReadPresenter presenter, String key) {
        return new StringKeyAction(presenter, key);
    }

    @Override
    public void call() {
        // Runs with the captured values each time the action is invoked.
        NewsReadPresenter.markItemsRead(presenter, key);
    }
}
