/*
 * Singleton error callback with no state for the subscription that shows the removed-content
 * placeholder; a failure there is only printed as a stack trace.
 */
package com.bravero.module.info.newsdetail;

final class ShowPlaceholderFailAction implements rx.functions.Action1<Throwable> {
    private static final ShowPlaceholderFailAction INSTANCE = new ShowPlaceholderFailAction();

    private ShowPlaceholderFailAction() {

    }

    public static rx.functions.Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
