/*
 * Supplies one shared, stateless RxJava Func1 that maps a NewsDetailPresenter to its getResult
 * value. Null input throws NullPointerException, and a non-presenter input throws
 * ClassCastException.
 */
package com.bravero.module.info.newsdetail;

final class PresenterResultMapper implements rx.functions.Func1 {
    private static final PresenterResultMapper instance = new PresenterResultMapper();

    private PresenterResultMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object p1) {
        return ((SwipeNewsDetailActivity.NewsDetailPresenter) p1).getResult();
    }
}
