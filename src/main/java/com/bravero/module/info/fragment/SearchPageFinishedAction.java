/*
 * An Action0 holding a SearchFragment$1$1 instance. Each call runs
 * SearchFragment$1$1._lambda$onPageFinished$0 on it, so the work happens in that class.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

final class SearchPageFinishedAction implements Action0 {

    private final SearchFragment$1$1 fragment;

    private SearchPageFinishedAction(SearchFragment$1$1 fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(SearchFragment$1$1 fragment) {
        return new SearchPageFinishedAction(fragment);
    }

    @Override
    public void call() {
        SearchFragment$1$1._lambda$onPageFinished$0(fragment);
    }

}
