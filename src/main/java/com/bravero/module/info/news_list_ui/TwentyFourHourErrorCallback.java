/*
 * Binds a TwentyFourHourHotFragment into an RxJava Action1 that casts each emitted value to
 * Throwable and passes it, together with that fragment, to the static onNewsError.
 */
package com.bravero.module.info.news_list_ui;

final class TwentyFourHourErrorCallback implements rx.functions.Action1 {
    private final TwentyFourHourHotFragment fragment;

    private TwentyFourHourErrorCallback(TwentyFourHourHotFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(TwentyFourHourHotFragment fragment) {
        return new TwentyFourHourErrorCallback(fragment);
    }

    @Override
    public void call(Object throwable) {
        TwentyFourHourHotFragment.onNewsError(fragment, (Throwable) throwable);
    }
}
