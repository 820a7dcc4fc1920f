/*
 * Singleton error callback with no state for the fragment's show-error subscription; it only
 * prints the failure's stack trace and leaves the screen unchanged.
 */
package com.bravero.module.info.newsdetail;

final class ShowErrorFailAction implements rx.functions.Action1<Throwable> {
    private static final ShowErrorFailAction INSTANCE = new ShowErrorFailAction();

    private ShowErrorFailAction() {

    }

    public static rx.functions.Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
