/*
 * Wraps a FocusNewsFragment in an RxJava Action1, so each emitted value is cast to Integer and
 * forwarded, together with that fragment, to the static handleFocusStatus.
 */
package com.bravero.module.info.news_list_ui;

final class FocusNewsCallback implements rx.functions.Action1 {
    private final FocusNewsFragment fragment;

    private FocusNewsCallback(FocusNewsFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(FocusNewsFragment fragment) {
        return new FocusNewsCallback(fragment);
    }

    @Override
    public void call(Object type) {
        FocusNewsFragment.handleFocusStatus(fragment, (Integer) type);
    }
}
