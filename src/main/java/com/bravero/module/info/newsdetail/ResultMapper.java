/*
 * Holds one shared RxJava Func1 that reads getResult from each NewsDetailPresenter it receives.
 * The input must be a non-null presenter.
 */
package com.bravero.module.info.newsdetail;

final class ResultMapper implements rx.functions.Func1 {
    private static final ResultMapper instance = new ResultMapper();

    private ResultMapper() {
    }

    public static rx.functions.Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object p1) {
        return ((SwipeNewsDetailActivity.NewsDetailPresenter) p1).getResult();
    }
}
